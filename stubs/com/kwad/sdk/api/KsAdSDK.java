// Stand-in for the Kuaishou ad SDK's entry point (the SDK is not rebuilt).
package com.kwad.sdk.api;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return "3.3.76";
    }
}
