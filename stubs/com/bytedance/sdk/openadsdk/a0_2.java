// Stand-in for the ad SDK's a0_2 (the app's shrunk name for a native ad's interaction listener):
// a click on a clickable view (a) or on a creative view (c), and the ad's view dismissed (b).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.lorradex.adinfo.ni;

public interface a0_2 {
    void a(View view, ni ad);

    void b(ni ad);

    void c(View view, ni ad);
}
