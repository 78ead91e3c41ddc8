/*
 * Platform-view factory that reads the creation argument as an instance-manager identifier. It
 * returns the object already stored for that identifier instead of building a new view.
 */
package pag.flutter

import android.content.Context
import android.view.View
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PagViewFactory(private val instanceManager: PagInstanceManager) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Dart integers can arrive as Int or Long, so both are accepted; anything else, including
        // null, throws.
        val identifier = when (args) {
            is Long -> args
            is Int -> args.toLong()
            else -> throw IllegalArgumentException("Illegal args: $args")
        }
        // A missing or already collected entry gives null and falls through to the throw below.
        val instance = instanceManager.weakReferences.get(identifier)?.get()
        if (instance is PlatformView) return instance
        // A plain View is wrapped so it can be returned as a PlatformView.
        if (instance is View) return PagViewWrapper(instance)
        throw IllegalStateException("Unable to find a PlatformView or View instance: $args, $instance")
    }
}
