// Stand-in for the ad SDK's B_2 (the app's shrunk name for an ad listener whose events the app ignores); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface B_2 {
}
