/*
 * Serves a PAGComposition's height and width to Dart: setUp installs one channel per methods entry
 * through setUpPagApi, each casting its first argument to PAGComposition.
 */
package pag.flutter

import io.flutter.plugin.common.BinaryMessenger
import org.libpag.PAGComposition

abstract class PagCompositionApi(val registrar: PagRegistrar) {

    abstract fun getHeight(composition: PAGComposition): Long
    abstract fun getWidth(composition: PAGComposition): Long

    companion object {
        private val methods: Map<String, (PagCompositionApi, List<Any?>) -> Any?> = mapOf(
            "getHeight" to { api, args -> api.getHeight(args[0] as PAGComposition) },
            "getWidth" to { api, args -> api.getWidth(args[0] as PAGComposition) }
        )

        fun setUp(binaryMessenger: BinaryMessenger, api: PagCompositionApi?) {
            // A null api has no registrar, so a new PagMessageCodec serves while its handlers are
            // removed.
            setUpPagApi(binaryMessenger, "PagCompositionApi", api, api?.registrar?.messageCodec ?: PagMessageCodec(), methods)
        }
    }
}
