/*
 * Answers numbered queries from the ad host and starts the ad SDK through one shared worker.
 * handleCall branches on an integer id. 8101 returns a fixed adapter version. 8104 reads the SDK
 * version. 8105 reads entry 8411 from the reader's id table. 8124 stores new settings and re-runs
 * the worker once initialized is set. The SdkWorker is created lazily in a volatile field, and its
 * async flag decides whether SDK work runs inline or on TaskRunner.
 */
package adapter;

import android.content.Context;
import android.util.SparseArray;

import app.ads.SdkWorker;
import app.ads.TaskRunner;
import app.ads.VersionTask;

import com.kwad.sdk.api.KsAdSDK;

import config.SettingsReader;

import params.ParamReader;

import tasks.SdkWorkerTask;

import convert.ValueConverter;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AdInitCallback extends callback.AdCallbackBase
{
    public volatile boolean initialized;
    public volatile SdkWorker worker;
    
    public AdInitCallback() {
        this.initialized = false;
    }
    
    @Override
    public final Object handleCall(final int id, final SparseArray params) {
        // Default returned for 8104 when the lookup times out, fails or yields null.
        String version = "0.0";
        // adapter version
        if (id == 8101) {
            return "5.3.20.1.1";
        }
        // SDK version, read on the worker thread when the worker runs async
        if (id == 8104) {
            try {
                if (this.getWorker().async) {
                    final Future future = TaskRunner.submit(new VersionTask());
                    try {
                        // Blocks the caller for at most 500 ms. A timeout or task failure is
                        // printed and the default is kept.
                        final String sdkVersion = (String)future.get(500L, TimeUnit.MILLISECONDS);
                        if (sdkVersion != null) {
                            version = sdkVersion;
                        }
                    }
                    catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    version = KsAdSDK.getSDKVersion();
                }
            }
            catch (final Throwable ignored) {
            }
            return version;
        }
        if (id == 8105) {
            final SparseArray ids = this.reader.ids;
            // Returns "" when no id table is loaded. Otherwise it returns readOrDefault's result
            // for entry 8411, with null as the fallback.
            return ids != null ? (String)ParamReader.readOrDefault(ids.get(8411), String.class, null) : "";
        }
        // settings update, re-applied to an already initialized SDK
        if (id == 8124) {
            final Object read = ParamReader.readOrDefault(params.get(8517), Object.class, null);
            final SettingsReader reader = this.reader;
            // Settings are replaced only when key 8517 holds a value, but applySettings runs
            // either way.
            if (read != null) {
                reader.settings = ValueConverter.toSparseArray(read);
            }
            reader.applySettings();
            if (this.initialized) {
                final SdkWorker worker = this.getWorker();
                if (worker.async) {
                    // Task code 8 is queued and the call returns at once without waiting for the
                    // worker.
                    TaskRunner.execute(new SdkWorkerTask(worker, 8));
                    return null;
                }
                worker.runSync();
                return null;
            }
        }
        // Unknown ids, and 8124 before initialization, return null.
        return null;
    }
    
    @Override
    public final void init(final Context context, final SettingsReader settingsReader) {
        // The lock is on the class, not the instance, so init calls on every AdInitCallback are
        // serialized.
        synchronized (AdInitCallback.class) {
            if (!this.initialized) {
                this.getWorker().init(context, this, settingsReader);
            }
            else {
                this.fallbackInit();
            }
        }
    }
    
    public final SdkWorker getWorker() {
        // Double-checked creation: the volatile field and the SdkWorker.class lock give all
        // concurrent callers the same worker.
        if (this.worker == null) {
            synchronized (SdkWorker.class) {
                if (this.worker == null) {
                    this.worker = new SdkWorker();
                }
            }
        }
        return this.worker;
    }
}
