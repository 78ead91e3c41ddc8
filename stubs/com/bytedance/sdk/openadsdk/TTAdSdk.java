// Stand-in for the ad SDK's TTAdSdk (the Pangle/GroMore SDK is not rebuilt): init checks the app id
// and reports back through the callback from a thread of its own, as the SDK does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Error code of an init with an empty or non-numeric app id. */
    private static final int ERROR_APP_ID = 4000;

    private static volatile TTAdConfig config;

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        new Thread(() -> {
            String appId = adConfig.getAppId();
            if (appId == null || appId.isEmpty()) {
                callback.fail(ERROR_APP_ID, "appId is empty");
            } else if (!appId.matches("\\d+")) {
                callback.fail(ERROR_APP_ID, "appId is invalid: " + appId);
            } else {
                config = adConfig;
                callback.success();
            }
        }, "TTAdSdk-init").start();
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** The stand-in's own: the config of the last successful init, or null. */
    public static TTAdConfig getConfig() {
        return config;
    }
}
