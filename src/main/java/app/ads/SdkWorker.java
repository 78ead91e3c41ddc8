package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;

import adapter.AdInitCallback;
import config.SettingsReader;

/**
 * Starts the Kuaishou SDK with the settings' app key and the app's name: on the task thread when
 * async, else at once. Later settings reach the SDK through runSync.
 */
public final class SdkWorker {
    public volatile boolean async;
    public KsCustomController controller;
    private SettingsReader settings;

    public void init(Context context, AdInitCallback callback, SettingsReader settings) {
        this.settings = settings;
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        SdkInitRunnable start = new SdkInitRunnable(this, context, settings.getAppKey(), appName, callback, settings);
        if (async) {
            TaskRunner.execute(start);
        } else {
            start.run();
        }
    }

    /** Hands the current settings to the SDK. */
    public void runSync() {
        KsAdSDK.setPersonalRecommend(!settings.isConvertEnabled());
        KsAdSDK.setProgrammaticRecommend(settings.isTrackingEnabled());
    }
}
