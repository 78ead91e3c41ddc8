/*
 * Carries the values a splash load needs across the asynchronous initialization step. SplashLoader
 * creates it with the config, context, timeout and full-screen flag, and AdLoadHelper receives it
 * as the callback. When invoked, it asks the loader for its ad function, wraps everything in a
 * SplashHolder, and sets the holder's handle from extra param 8445 before loading.
 */
package mediation.gdt;

import ad.banner.bridge.DeferredSplashLoad;
import ad.banner.bridge.SplashHolder;
import app.ads.TaskRunner;
import android.content.Context;
import android.util.SparseArray;

import app.ads2.InitCallback;
import config.VideoConfig;
import params.ParamReader;
import support.SettingHelper;

import java.util.function.Function;

/**
 * Runs once initialization completes. It builds the splash holder and starts the load with the
 * timeout and full-screen flag captured at construction.
 */
public final class LoadTask implements InitCallback {
    public final Context context;
    public final boolean fullScreen;
    public final SplashLoader loader;
    public final int timeoutMs;
    public final VideoConfig videoConfig;

    public LoadTask(SplashLoader loader, VideoConfig videoConfig, Context context, int timeoutMs, boolean fullScreen) {
        this.loader = loader;
        this.videoConfig = videoConfig;
        this.context = context;
        this.timeoutMs = timeoutMs;
        this.fullScreen = fullScreen;
    }

    @Override
    public final void onInitialized() {
        SplashLoader loader = this.loader;
        // getAdFunction queries the loader's host; it is null when the loader has no host, and the
        // holder is still built with it.
        Function function = loader.getAdFunction();
        Context context = this.context;
        SplashHolder holder = new SplashHolder(this.videoConfig, function, context, loader);
        boolean enabled = false;
        VideoConfig slotConfig = holder.loader.slotValueSet;
        if (slotConfig != null) {
            SparseArray extraParams = slotConfig.extraParams;
            if (extraParams != null) {
                // Reads 8445 from the loader's stored slot config, not this.videoConfig; a missing
                // config, extras map or key leaves the setting false.
                enabled = (Boolean) ParamReader.readOrDefault(extraParams.get(8445), Boolean.class, Boolean.FALSE);
            }
        }
        SettingHelper.setEnabled(holder.handle, enabled);
        boolean deferred = holder.deferred;
        int timeout = this.timeoutMs;
        boolean fullScreen = this.fullScreen;
        // A deferred holder loads later through TaskRunner.execute. Otherwise the load starts on the
        // thread running this callback.
        if (deferred) {
            TaskRunner.execute(new DeferredSplashLoad(holder, context, timeout, fullScreen));
        } else {
            holder.load(context, timeout, fullScreen);
        }
    }
}
