// Stand-in for the ad SDK's N_2 (the app's shrunk name for a custom dislike dialog): c() gives the
// dialog's own dispatcher.
package com.bytedance.sdk.openadsdk;

public interface N_2 {
    Object c();
}
