package ad.banner.bridge;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.HashMap;
import java.util.Map;

import app.ads.TaskRunner;
import config.SettingsReader;
import mediation.gdt.GdtSdkAdapter;

/** Starts the GDT SDK for the adapter and answers the SDK queries. */
public final class SdkInfoOwner {
    /** Runs the SDK work on the worker thread; nothing in the adapter turns it on. */
    public boolean async;
    /** The started SDK's version, null until it started. */
    public volatile Object sdk;

    public void init(Context context, GdtSdkAdapter adapter, SettingsReader config) {
        Runnable start = () -> {
            long startMs = System.currentTimeMillis();
            GDTAdSdk.initWithoutStart(context, config.getAppKey());
            applySettings(config);
            GDTAdSdk.start(new SdkStartListener(adapter, startMs));
            if (GDTAdSdk.isInitialized()) {
                sdk = SDKStatus.getIntegrationSDKVersion();
            }
        };
        if (async) {
            TaskRunner.execute(start);
        } else {
            start.run();
        }
    }

    /** The SDK's values for a bidding request: its version and the app id asked about. */
    public static Map queryInfo(Map request) {
        Map info = new HashMap();
        if (request != null) {
            info.putAll(request);
        }
        info.put("sdk_version", SDKStatus.getIntegrationSDKVersion());
        return info;
    }

    /** Personalized ads stay on unless the settings turn the conversion switch (8027) on. */
    public static void applySettings(SettingsReader config) {
        GlobalSetting.setPersonalizedState(config.isConvertEnabled() ? 1 : 0);
    }
}
