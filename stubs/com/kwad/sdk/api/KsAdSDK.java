// Stand-in for the Kuaishou ad SDK's entry point (the SDK is not rebuilt). Init keeps the config
// and registers the SDK's install receiver, as the SDK does; the load manager exists once the SDK
// has been initialised (null before; a test or a launcher step may set it back to null). Its
// version is the one the adapter is built on (5.3.20.1).
package com.kwad.sdk.api;

import android.content.Context;
import android.content.IntentFilter;

import com.kwad.sdk.app.ApkInstallReceiver;

public final class KsAdSDK {
    private static volatile SdkConfig config;
    public static volatile KsLoadManager loadManager;
    static volatile KsScene lastScene;
    public static volatile boolean started;
    public static volatile boolean personalRecommend = true;
    public static volatile boolean programmaticRecommend = true;

    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return "5.3.20.1";
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        IntentFilter filter = new IntentFilter(android.content.Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(android.content.Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(new ApkInstallReceiver(), filter);
        loadManager = new StandInLoadManager();
        return true;
    }

    public static void start() {
        started = true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static void setProgrammaticRecommend(boolean enabled) {
        programmaticRecommend = enabled;
    }

    /** The stand-in's own: the config of the last init, or null. */
    public static SdkConfig getConfig() {
        return config;
    }

    /** The stand-in's own: the scene of the last load, or null. */
    public static KsScene getLastScene() {
        return lastScene;
    }
}
