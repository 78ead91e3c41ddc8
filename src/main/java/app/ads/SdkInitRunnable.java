/*
 * Initializes the SDK on whichever thread runs it and reports the outcome to an AdInitCallback.
 * run builds the SDK config from the app id, app name and the worker's controller, and calls start
 * when the version check passes. It then sends an 8270 timing event and applies the two
 * recommendation switches, and only after that marks the callback initialized and calls
 * onInitSuccess.
 */
package app.ads;

import android.content.Context;
import android.util.SparseArray;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import adapter.AdInitCallback;
import config.SettingsReader;
import events.AdEventFactory;

import java.util.function.Function;

public final class SdkInitRunnable implements Runnable {
    public final SdkWorker worker;
    public final Context context;
    public final String appId;
    public final String appName;
    public final AdInitCallback callback;
    public final SettingsReader config;

    public SdkInitRunnable(final SdkWorker worker, final Context context, final String appId, final String appName, final AdInitCallback callback, final SettingsReader config) {
        this.worker = worker;
        this.context = context;
        this.appId = appId;
        this.appName = appName;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            // Timing covers both init and start, and the two timestamps become values 8555 and
            // 8556 of the event.
            final long startTime = System.currentTimeMillis();
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(appName).customController(worker.controller).build());
            if (AdMediaUtils.isSdkVersionAtLeast("3.3.61")) {
                KsAdSDK.start();
            }
            final long endTime = System.currentTimeMillis();
            final Function eventFunction = callback.reader.getEventFactory();
            if (eventFunction != null) {
                final SparseArray parameters = new SparseArray();
                AdEventFactory.fill(8270, parameters, -99999987, -99999985, Void.class);
                parameters.put(8557, 1);
                parameters.put(8555, startTime);
                parameters.put(8556, endTime);
                eventFunction.apply(parameters);
            }
            // Personal recommendation is the inverse of isConvertEnabled, while programmatic
            // recommendation follows isTrackingEnabled directly.
            KsAdSDK.setPersonalRecommend(!config.isConvertEnabled());
            KsAdSDK.setProgrammaticRecommend(config.isTrackingEnabled());
            callback.initialized = true;
            callback.onInitSuccess();
        } catch (Throwable t) {
            t.printStackTrace();
            callback.onInitFail("ks init fail in other thread");
        }
    }
}
