/*
 * Base for the per-engine registrar. It holds the messenger, one instance manager whose
 * finalization listener reports to Dart, and a codec created on first access. Subclasses create
 * the three API implementations.
 */
package pag.flutter

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

abstract class PagRegistrar(val binaryMessenger: BinaryMessenger) {

    private var codec: PagRegistrarCodec? = null
    val instanceManager = PagInstanceManager.create(InstanceManagerApi(binaryMessenger))

    val messageCodec: MessageCodec<Any?> get() {
        if (codec == null) codec = PagRegistrarCodec(this)
        return codec!!
    }

    abstract fun createCompositionApi(): PagCompositionApiImpl

    abstract fun createViewApi(): PagViewApiImpl

    abstract fun createFileApi(): PagFileApiImpl
}
