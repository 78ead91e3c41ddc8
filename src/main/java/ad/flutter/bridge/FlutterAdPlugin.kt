package ad.flutter.bridge

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel

/** The ad plugin. */
class FlutterAdPlugin : FlutterPlugin, ActivityAware {
    /** Set by the stream handlers while Dart listens. */
    @JvmField
    var primarySink: EventChannel.EventSink? = null

    @JvmField
    var secondarySink: EventChannel.EventSink? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    }

    override fun onDetachedFromActivity() {
    }

    /** Writes one line of the ad plugin's log at level "error", "warn" or anything else (info). */
    fun log(level: String, msg: String, tag: String) {
        when (level) {
            "error" -> Log.e(tag, msg)
            "warn" -> Log.w(tag, msg)
            else -> Log.i(tag, msg)
        }
    }
}
