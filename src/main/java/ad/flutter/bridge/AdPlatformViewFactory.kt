/*
 * Builds one AdPlatformView per Flutter creation request, decoding the creation params with the
 * given codec and passing the shared AdManager to each view.
 */
package ad.flutter.bridge

import android.content.Context
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * Flutter factory: creates an ad PlatformView from the creation params
 * (adId, adType, width, height).
 */
class AdPlatformViewFactory(
    private val adManager: AdManager,
    codec: MessageCodec<Any> = StandardMessageCodec.INSTANCE,
) : PlatformViewFactory(codec) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val params = (args as? Map<*, *>) ?: emptyMap<Any?, Any?>()
        val adId = params["adId"]?.toString().orEmpty()
        val adType = params["adType"]?.toString()
        // A missing or non-numeric width or height becomes 0, so AdPlatformView sets no fixed
        // size; any Number is truncated, e.g. 320.7 becomes 320.
        val width = (params["width"] as? Number)?.toInt() ?: 0
        val height = (params["height"] as? Number)?.toInt() ?: 0
        return AdPlatformView(context, adId, adType, width, height, adManager)
    }
}
