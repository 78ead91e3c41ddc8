// Stand-in for the GDT ad SDK's install/uninstall receiver (com.qq.e.comm.plugin.apkmanager): it
// only logs the package.
package com.qq.e.comm.plugin.apkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ApkInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("gdt", intent.getAction() + " " + intent.getDataString());
    }
}
