/*
 * Declares the view operations that the native side serves and ties each one to a named message
 * handler. The methods table maps a message name to a lambda that casts the decoded arguments and
 * calls the matching abstract method. setUp hands that table, the channel name PagViewApi and the
 * registrar's codec to setUpPagApi. Views arrive already decoded into PAGView objects by the
 * codec's instance lookup, so createView must register a view before any other call can name it.
 */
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

    /**
     * Lambdas for calls with no result return null, so that every handler fits the one function
     * type of the map.
     */
    companion object {
        // The first argument is the view, except for createView, which gets the identifier Dart chose.
        private val methods: Map<String, (PagViewApi, List<Any?>) -> Any?> = mapOf(
            "createView" to { api, args -> api.registrar.instanceManager.addInstance(api.createView(), args[0] as Long); null },
            "getComposition" to { api, args -> api.getComposition(args[0] as PAGView) },
            "getProgress" to { api, args -> api.getProgress(args[0] as PAGView) },
            "getRepeatCount" to { api, args -> api.getRepeatCount(args[0] as PAGView) },
            "getScaleMode" to { api, args -> api.getScaleMode(args[0] as PAGView) },
            "isPlaying" to { api, args -> api.isPlaying(args[0] as PAGView) },
            "pause" to { api, args -> api.pause(args[0] as PAGView); null },
            "play" to { api, args -> api.play(args[0] as PAGView); null },
            "setComposition" to { api, args -> api.setComposition(args[0] as PAGView, args[1] as PAGComposition?); null },
            "setProgress" to { api, args -> api.setProgress(args[0] as PAGView, args[1] as Double); null },
            "setRepeatCount" to { api, args -> api.setRepeatCount(args[0] as PAGView, args[1] as Long); null },
            "setScaleMode" to { api, args -> api.setScaleMode(args[0] as PAGView, args[1] as ScaleMode); null },
            "stop" to { api, args -> api.stop(args[0] as PAGView); null }
        )

        fun setUp(binaryMessenger: BinaryMessenger, api: PagViewApi?) {
            // When api is null there is no registrar, so a plain PagMessageCodec is used as the
            // codec.
            setUpPagApi(binaryMessenger, "PagViewApi", api, api?.registrar?.messageCodec ?: PagMessageCodec(), methods)
        }
    }
}
