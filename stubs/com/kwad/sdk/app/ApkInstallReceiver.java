// Stand-in for the Kuaishou ad SDK's install receiver, which it registers at init to follow the
// apps its ads install.
package com.kwad.sdk.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ApkInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
