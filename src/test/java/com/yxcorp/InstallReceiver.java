package com.yxcorp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver under one of the ad SDK prefixes that PrivacyApplication filters. */
public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
