// Stand-in for the ad SDK's A_2 (the app's shrunk name for the full-screen video ad load listener). The SDK hands
// it to its load-result handler, which reports a failure through a(code, message).
package com.bytedance.sdk.openadsdk;

public interface A_2 {
    void a(int code, String message);
}
