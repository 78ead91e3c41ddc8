// Stand-in for the ad SDK's b0 (the app's shrunk name for the easy-play widget listener); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface b0 {
}
