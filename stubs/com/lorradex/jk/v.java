// Stand-in for the ad SDK's activity starter (the Pangle/GroMore SDK is not rebuilt): v starts the
// intent from the context, in a new task when the context is no Activity.
package com.lorradex.jk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class v {
    public static void v(Context context, Intent intent, Bundle options) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, options);
    }
}
