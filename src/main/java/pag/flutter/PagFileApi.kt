package pag.flutter

import io.flutter.plugin.common.BinaryMessenger
import org.libpag.PAGFile

abstract class PagFileApi(val registrar: PagRegistrar) {

    abstract fun loadAsset(name: String): PAGFile
    abstract fun loadFile(path: String): PAGFile
    abstract fun loadBytes(bytes: ByteArray): PAGFile

    companion object {
        private val methods: Map<String, (PagFileApi, List<Any?>) -> Any?> = mapOf(
            "loadAsset" to { api, a -> api.loadAsset(a[0] as String) },
            "loadFile" to { api, a -> api.loadFile(a[0] as String) },
            "loadBytes" to { api, a -> api.loadBytes(a[0] as ByteArray) }
        )

        fun setUp(binaryMessenger: BinaryMessenger, api: PagFileApi?) {
            setUpPagApi(binaryMessenger, "PagFileApi", api, api?.registrar?.messageCodec ?: PagMessageCodec(), methods)
        }
    }
}
