/*
 * Bridges a Flutter app to an ad SDK: onAttachedToEngine wires the method and event channels,
 * builds the AdManager that loads, shows and destroys ads, registers the ad view factory and reads
 * the manifest config, then initialises the SDK at once if that config asks. onMethodCall hands
 * Dart's calls to initSdk or to the AdManager, passing each the Result it must answer. Log lines
 * from log, ad events and init replies are posted through mainHandler as DispatchTasks, so they
 * reach their channel on the main thread whatever thread produced them. The activity comes from
 * the ActivityAware callbacks and AdManager reads it only when it needs one.
 */
package ad.flutter.bridge

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The ad plugin. Channels: method channel "gromore_flutter" (Dart calls "init", the loads, shows
 * and "destroyAd" of [AdManager]; the plugin says "onPluginAttached"), event channel "gromore_flutter/log" (the plugin's log lines, as maps of
 * level, message and tag) and "gromore_flutter/event" (ad events, maps with "adId"); ads are shown
 * in platform views of type "gromore_flutter/ad_view". The manifest's meta-data under
 * "gromore_flutter." give the SDK's config unless Dart's init passes an app id.
 */
class FlutterAdPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    /** Set by the stream handlers while Dart listens. */
    @JvmField
    var primarySink: EventChannel.EventSink? = null

    @JvmField
    var secondarySink: EventChannel.EventSink? = null

    /**
     * Created in onAttachedToEngine; reading it before then throws, as with any lateinit property.
     */
    lateinit var adManager: AdManager
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private var channel: MethodChannel? = null
    private var logChannel: EventChannel? = null
    private var eventChannel: EventChannel? = null
    private var context: Context? = null
    /**
     * Null between a config-change detach and the reattach; the supplier given to AdManager reads
     * this field at call time, so it sees the current value rather than the one at attach.
     */
    private var activity: Activity? = null
    private lateinit var manifestConfig: ManifestConfig

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        context = binding.applicationContext
        // The AdManager gets a logger, a supplier of the current activity and an event sink; ad
        // events may come from any thread, so each is posted to the main handler before dispatch.
        adManager = AdManager(LogCallback(this, 0), { activity }) { event ->
            mainHandler.post(DispatchTask(this, event, 2))
        }
        val channel = MethodChannel(messenger, CHANNEL).also { it.setMethodCallHandler(this) }
        this.channel = channel
        logChannel = EventChannel(messenger, "$CHANNEL/log").also { it.setStreamHandler(PrimaryStreamHandler(this)) }
        eventChannel = EventChannel(messenger, "$CHANNEL/event").also { it.setStreamHandler(SecondaryStreamHandler(this)) }
        binding.platformViewRegistry.registerViewFactory("$CHANNEL/ad_view", AdPlatformViewFactory(adManager))
        // Read after the channels are set up; the method handler goes through initSdk, which needs
        // this config.
        manifestConfig = readManifestConfig(binding.applicationContext)
        // The manifest config's text goes out on the method channel through DispatchTask kind 6.
        mainHandler.post(DispatchTask(channel, manifestConfig.toString(), 6))
        // Auto-init passes no Dart map, so the manifest config is used, and no Result, so reply
        // sends nothing back.
        if (manifestConfig.autoInit) initSdk(null, null)
    }

    /**
     * The AdManager and the mainHandler stay; only channels, sinks and the context are let go.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        logChannel?.setStreamHandler(null)
        eventChannel?.setStreamHandler(null)
        channel = null
        logChannel = null
        eventChannel = null
        primarySink = null
        secondarySink = null
        context = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Load calls whose arguments are not a map get an empty map; show and destroy get adId as
     * text, or null when it is absent.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> initSdk(call.arguments as? Map<*, *>, result)
            "loadBannerAd", "loadFeedAd", "loadDrawAd", "loadFullScreenVideoAd", "loadRewardVideoAd" ->
                adManager.load(call.method, call.arguments as? Map<*, *> ?: emptyMap<Any, Any>(), result)
            "showFullScreenVideoAd", "showRewardVideoAd" -> adManager.show(call.argument<Any>("adId")?.toString(), result)
            "destroyAd" -> adManager.destroy(call.argument<Any>("adId")?.toString(), result)
            else -> result.notImplemented()
        }
    }

    /**
     * Initialises the ad SDK with Dart's config when it passes an app id, else with the
     * manifest's; Dart's "androidOptions" (privacy flags, device ids, location) go to the SDK as
     * its privacy controller either way. The result, {success, source} plus code and message on
     * failure, answers on the main thread.
     */
    private fun initSdk(dart: Map<*, *>?, result: MethodChannel.Result?) {
        val manifest = manifestConfig
        // Keys are turned into strings; a missing or non-map "androidOptions" gives an empty map,
        // so the privacy controller then sees no options.
        val options = (dart?.get("androidOptions") as? Map<*, *>)
            ?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
        val appId = dart?.get("appId")?.toString()
        // Only the presence of "appId" picks the source. With {"appId":"x","debug":"0"} debug is
        // false from Dart, while appName and useMediation fall back to the manifest's values.
        val config = if (appId == null) {
            ResolvedInitConfig(manifest.appId, manifest.appName.orEmpty(), manifest.debug, manifest.useMediation, options, "manifest")
        } else {
            ResolvedInitConfig(
                appId,
                dart["appName"]?.toString() ?: manifest.appName.orEmpty(),
                MapValueParser.toBoolean(dart["debug"]) ?: manifest.debug,
                MapValueParser.toBoolean(dart["useMediation"]) ?: manifest.useMediation,
                options,
                "dart"
            )
        }
        adManager.logger.invoke("info", "init: $config", "init")
        val adConfig = TTAdConfig.Builder()
            .appId(config.appId)
            .appName(config.appName)
            .debug(config.debug)
            .useMediation(config.useMediation)
            .supportMultiProcess(manifest.supportMultiProcess == true)
            .customController(MapDeviceInfo(config.androidOptions))
            .build()
        TTAdSdk.init(context, adConfig, object : TTAdSdk.InitCallback {
            override fun success() {
                adManager.logger.invoke("info", "init success: source=${config.source}", "init")
                reply(result, mapOf("success" to true, "source" to config.source))
            }

            override fun fail(code: Int, msg: String?) {
                adManager.logger.invoke("error", "init fail: code=$code, msg=$msg", "init")
                // The code is sent as a string, and the SDK's message may be null.
                reply(result, mapOf("success" to false, "source" to config.source, "code" to code.toString(), "message" to msg))
            }
        })
    }

    /**
     * A null Result, as with auto-init, drops the answer.
     */
    private fun reply(result: MethodChannel.Result?, value: Map<String, Any?>) {
        if (result != null) mainHandler.post(DispatchTask(result, value, 1))
    }

    /** Writes the line to Android's log and sends it to Dart while Dart listens. */
    fun log(level: String, msg: String, tag: String) {
        // Any level other than "error" or "warn" is written at info level, "debug" included.
        when (level) {
            "error" -> Log.e(tag, msg)
            "warn" -> Log.w(tag, msg)
            else -> Log.i(tag, msg)
        }
        mainHandler.post(DispatchTask(this, mapOf("level" to level, "message" to msg, "tag" to tag), 0))
    }

    private companion object {
        const val CHANNEL = "gromore_flutter"

        @Suppress("DEPRECATION")
        fun readManifestConfig(context: Context): ManifestConfig {
            // A missing meta-data bundle becomes Bundle.EMPTY, so every key reads as null and the
            // defaults below apply.
            val meta = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY
            // Keys carry the channel prefix, so "app_id" is read from "gromore_flutter.app_id".
            fun value(key: String) = meta.get("$CHANNEL.$key")
            // Defaults: app id "", auto-init off, debug off, mediation on; multi-process stays
            // null when unset, and initSdk treats null as false.
            return ManifestConfig(
                value("app_id")?.toString().orEmpty(),
                value("app_name")?.toString(),
                MapValueParser.toBoolean(value("auto_init")) ?: false,
                MapValueParser.toBoolean(value("debug")) ?: false,
                MapValueParser.toBoolean(value("use_mediation")) ?: true,
                MapValueParser.toBoolean(value("support_multi_process"))
            )
        }
    }
}
