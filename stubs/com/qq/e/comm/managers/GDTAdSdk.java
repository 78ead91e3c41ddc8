// Stand-in for the GDT ad SDK's entry (com.qq.e.comm.managers.GDTAdSdk): init keeps the app id,
// start registers the SDK's install receiver and reports success, or failure without an app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qq.e.comm.plugin.apkmanager.ApkInstallReceiver;

public final class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** Answers the app's question about downloaded apps waiting to be opened or installed. */
    public interface AppDialogListener {
        void onButtonClick(int which);
    }

    public static final class GDTAdManager {
        /** The number of apps the dialog lists; the stand-in downloads none, so it shows none. */
        public int showOpenOrInstallAppDialog(AppDialogListener listener) {
            return 0;
        }
    }

    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static Context context;
    private static String appId;
    private static volatile boolean started;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.context = context == null ? null : context.getApplicationContext();
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (context == null || appId == null || appId.isEmpty()) {
            listener.onStartFailed(new IllegalStateException("app id is empty"));
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(new ApkInstallReceiver(), filter);
        started = true;
        listener.onStartSuccess();
    }

    public static boolean isInitialized() {
        return started;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
