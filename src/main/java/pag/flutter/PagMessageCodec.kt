/*
 * Extends Flutter's standard codec with one custom type. A ScaleMode is written as tag byte 129
 * followed by its raw value as a standard Long; every other value goes through the standard
 * encoding.
 */
package pag.flutter

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

open class PagMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // Type tag 129 marks a ScaleMode value
        val scaleModeType = (-127).toByte()
        // A null payload, or a raw number with no matching enum entry, decodes to null.
        return if (type.compareTo(scaleModeType.toInt()) == 0) (readValue(buffer) as Long?)?.let { ScaleMode.ofRaw(it.toInt()) }
            else super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        if (value is ScaleMode) {
            stream.write(129)
            // Written as a Long, the type readValueOfType expects.
            writeValue(stream, value.raw.toLong())
            return
        }
        super.writeValue(stream, value)
    }
}
