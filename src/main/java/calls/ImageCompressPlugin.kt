package calls

import ad.flutter.bridge.DispatchTask
import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Executors
import settings.CompressConfig

/**
 * The image-compress plugin's channel "flutter_image_compress": compressWithList takes the list
 * [bytes, minWidth, minHeight, quality, rotate, autoCorrectionAngle, format, keepExif, inSampleSize]
 * and replies the encoded bytes, or null; showLog switches the compress log on or off.
 */
class ImageCompressPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private var context: Context? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "flutter_image_compress").also {
            it.setMethodCallHandler(this)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            // Decoding and encoding run off the main thread; the reply comes back on it.
            "compressWithList" -> executor.execute(DispatchTask(ImageCall(call, result), context, 13))
            "showLog" -> {
                CompressConfig.isDebug = call.arguments == true
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
    }
}
