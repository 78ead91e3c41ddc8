package app.ads;

import com.kwad.sdk.api.KsAdSDK;

import java.util.concurrent.Callable;

/** The Kuaishou SDK's version, read on the task thread. */
public final class VersionTask implements Callable<String> {
    @Override
    public String call() {
        return KsAdSDK.getSDKVersion();
    }
}
