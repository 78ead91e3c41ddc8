// Stand-in for the ad SDK's P_2 (the app's shrunk name for the draw video listener); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface P_2 {
}
