// Stand-in for the ad SDK's f0 (the app's shrunk name for the express ad's interaction listener).
package com.bytedance.sdk.openadsdk;

public interface f0 extends c0 {
}
