/*
 * Answers host queries by sign and performs one-time setup of the ad SDK. handleFallback returns a
 * fixed version for 8101, sends 8103, 8104 and 8126 to the shared SdkInfoOwner, reads an id for
 * 8105, and replaces and applies settings for 8124. The queries call the SDK directly when the
 * owner is synchronous and holds an SDK; otherwise they run on TaskRunner with a bounded wait.
 * initialize stores the settings reader and, under the class lock, runs setup only while the
 * static flag is false.
 */
package mediation.gdt;

import android.content.Context;
import android.util.SparseArray;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import ad.banner.bridge.SdkInfoCallable;
import ad.banner.bridge.SdkInfoOwner;
import app.ads.TaskRunner;
import bridge.CallbackBridge;
import config.SettingsReader;
import convert.ValueConverter;
import lookup.SdkInfoQueryTask;
import params.ParamReader;
import tasks.ApplySettingsTask;

public class GdtSdkAdapter extends CallbackBridge {

    /**
     * Static, so one flag covers every adapter; initialize reads it under the class lock.
     */
    public static volatile boolean initialized = false;
    /**
     * Set by initialize; 8105 and 8124 dereference it, so initialize must run first.
     */
    public SettingsReader reader;

    public volatile SdkInfoOwner helper;

    @Override
    public final Object handleFallback(int funcSign, SparseArray params, Class returnType) {
        String version = "0.0";
        if (funcSign == 8101) {
            return "4.680.1550.1";
        }
        Map result = null;
        if (funcSign == 8103) {
            Map request = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
            SdkInfoOwner owner = getHelper();
            // Ask the SDK directly when it is ready, otherwise go through the executor with a timeout
            if (!owner.async && owner.sdk != null) {
                result = SdkInfoOwner.queryInfo(request);
            } else {
                Future future = TaskRunner.submit(new SdkInfoQueryTask(owner, request));
                try {
                    // Waits at most 1000 ms. A timeout or task failure is printed and the result
                    // stays null, as does a null map from the task.
                    Map info = (Map) future.get(1000L, TimeUnit.MILLISECONDS);
                    if (info != null) {
                        result = info;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
        if (funcSign == 8104) {
            try {
                SdkInfoOwner owner = getHelper();
                if (!owner.async && owner.sdk != null) {
                    version = SDKStatus.getIntegrationSDKVersion();
                } else {
                    Future future = TaskRunner.submit(new SdkInfoCallable(owner, 1));
                    try {
                        // Waits at most 500 ms. Failures keep "0.0", and the outer catch also maps
                        // any Throwable from the direct call to "0.0".
                        String sdkVersion = (String) future.get(500L, TimeUnit.MILLISECONDS);
                        if (sdkVersion != null) {
                            version = sdkVersion;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return version;
            } catch (Throwable e) {
                return "0.0";
            }
        }
        if (funcSign == 8105) {
            SparseArray ids = this.reader.ids;
            // Gives "" when the reader holds no ids, but the null fallback of the 8411 lookup when
            // ids lack that key.
            return ids != null ? (String) ParamReader.readOrDefault(ids.get(8411), String.class, null) : "";
        }
        if (funcSign == 8124) {
            Object value = ParamReader.readOrDefault(params.get(8517), Object.class, null);
            SettingsReader config = this.reader;
            // A null 8517 keeps the current settings, yet applySettings still runs, so 8124
            // without a value reapplies them.
            if (value != null) {
                config.settings = ValueConverter.toSparseArray(value);
            }
            config.applySettings();
            try {
                SdkInfoOwner owner = getHelper();
                SettingsReader current = this.reader;
                // In async mode the settings are applied through TaskRunner.execute, so this call
                // can return before they take effect.
                if (owner.async) {
                    TaskRunner.execute(new ApplySettingsTask(owner, current));
                } else {
                    SdkInfoOwner.applySettings(current);
                }
            } catch (Throwable e) {
                // Printed and swallowed; 8124 then ends at the final default-value return.
                e.printStackTrace();
            }
        } else if (funcSign == 8126) {
            SdkInfoOwner owner = getHelper();
            boolean async = owner.async;
            int dialogResult = 0;
            if (!async && owner.sdk != null) {
                try {
                    dialogResult = GDTAdSdk.getGDTAdManger()
                            .showOpenOrInstallAppDialog(new com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher(owner, 29));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                Future future = TaskRunner.submit(new SdkInfoCallable(owner, 0));
                try {
                    // Waits up to 500 ms; a timeout or null reply leaves 0.
                    Integer value = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                    if (value != null) {
                        dialogResult = value;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return dialogResult;
        }
        return ParamReader.defaultValue(returnType);
    }

    @Override
    public final void initialize(Context context, SettingsReader config) {
        // Stored outside the lock, so the reader is replaced even when setup already ran and only
        // notifyReady is called.
        this.reader = config;
        synchronized (GdtSdkAdapter.class) {
            if (!initialized) {
                getHelper().init(context, this, config);
            } else {
                notifyReady();
            }
        }
    }

    public final SdkInfoOwner getHelper() {
        // Double-checked creation: the volatile field makes the unlocked check see a fully built
        // owner, and the second check stops two threads from each creating one.
        if (this.helper == null) {
            synchronized (SdkInfoOwner.class) {
                if (this.helper == null) {
                    this.helper = new SdkInfoOwner();
                }
            }
        }
        return this.helper;
    }

}
