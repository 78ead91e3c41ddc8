/*
 * Sends PAG compositions and views as the type byte 128 followed by their identifier in the
 * registrar's instance manager, and turns that identifier back into the registered instance when
 * reading; every other value goes to the base codec.
 */
package pag.flutter

import org.libpag.PAGComposition
import org.libpag.PAGView
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Carries PAG instances as type 128 plus their identifier in the registrar's instance manager.
 */
class PagRegistrarCodec(private val registrar: PagRegistrar) : PagMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return if (type == 128.toByte()) registrar.instanceManager.getInstance(readValue(buffer) as Long)
            else super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        if (value is PAGComposition || value is PAGView) {
            stream.write(128)
            // The identifier goes through writeValue itself, so the reader's readValue gets back
            // the Long that it casts to.
            writeValue(stream, registrar.instanceManager.identifierOf(value))
            return
        }
        super.writeValue(stream, value)
    }
}
