package pag.flutter

import io.flutter.plugin.common.BinaryMessenger
import org.libpag.PAGComposition
import org.libpag.PAGView

abstract class PagViewApi(val registrar: PagRegistrar) {

    abstract fun createView(): PAGView
    abstract fun getComposition(view: PAGView): PAGComposition
    abstract fun getProgress(view: PAGView): Double
    abstract fun getRepeatCount(view: PAGView): Long
    abstract fun getScaleMode(view: PAGView): ScaleMode
    abstract fun isPlaying(view: PAGView): Boolean
    abstract fun pause(view: PAGView)
    abstract fun play(view: PAGView)
    abstract fun setComposition(view: PAGView, composition: PAGComposition?)
    abstract fun setProgress(view: PAGView, progress: Double)
    abstract fun setRepeatCount(view: PAGView, repeatCount: Long)
    abstract fun setScaleMode(view: PAGView, mode: ScaleMode)
    abstract fun stop(view: PAGView)

    companion object {
        // The first argument is the view, except for createView, which gets the identifier Dart chose.
        private val methods: Map<String, (PagViewApi, List<Any?>) -> Any?> = mapOf(
            "createView" to { api, a -> api.registrar.instanceManager.addInstance(api.createView(), a[0] as Long); null },
            "getComposition" to { api, a -> api.getComposition(a[0] as PAGView) },
            "getProgress" to { api, a -> api.getProgress(a[0] as PAGView) },
            "getRepeatCount" to { api, a -> api.getRepeatCount(a[0] as PAGView) },
            "getScaleMode" to { api, a -> api.getScaleMode(a[0] as PAGView) },
            "isPlaying" to { api, a -> api.isPlaying(a[0] as PAGView) },
            "pause" to { api, a -> api.pause(a[0] as PAGView); null },
            "play" to { api, a -> api.play(a[0] as PAGView); null },
            "setComposition" to { api, a -> api.setComposition(a[0] as PAGView, a[1] as PAGComposition?); null },
            "setProgress" to { api, a -> api.setProgress(a[0] as PAGView, a[1] as Double); null },
            "setRepeatCount" to { api, a -> api.setRepeatCount(a[0] as PAGView, a[1] as Long); null },
            "setScaleMode" to { api, a -> api.setScaleMode(a[0] as PAGView, a[1] as ScaleMode); null },
            "stop" to { api, a -> api.stop(a[0] as PAGView); null }
        )

        fun setUp(binaryMessenger: BinaryMessenger, api: PagViewApi?) {
            setUpPagApi(binaryMessenger, "PagViewApi", api, api?.registrar?.messageCodec ?: PagMessageCodec(), methods)
        }
    }
}
