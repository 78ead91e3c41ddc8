/*
 * Lets Dart load a PAGFile from an asset name, a file path or bytes: setUp installs one channel
 * per methods entry through setUpPagApi.
 */
package pag.flutter

import io.flutter.plugin.common.BinaryMessenger
import org.libpag.PAGFile

abstract class PagFileApi(val registrar: PagRegistrar) {

    abstract fun loadAsset(name: String): PAGFile
    abstract fun loadFile(path: String): PAGFile
    abstract fun loadBytes(bytes: ByteArray): PAGFile

    companion object {
        /**
         * Each entry casts args[0] to its loader's parameter type; a failed cast throws inside the
         * handler, so Dart receives wrapError's reply.
         */
        private val methods: Map<String, (PagFileApi, List<Any?>) -> Any?> = mapOf(
            "loadAsset" to { api, args -> api.loadAsset(args[0] as String) },
            "loadFile" to { api, args -> api.loadFile(args[0] as String) },
            "loadBytes" to { api, args -> api.loadBytes(args[0] as ByteArray) }
        )

        fun setUp(binaryMessenger: BinaryMessenger, api: PagFileApi?) {
            setUpPagApi(binaryMessenger, "PagFileApi", api, api?.registrar?.messageCodec ?: PagMessageCodec(), methods)
        }
    }
}
