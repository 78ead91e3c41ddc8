// Stand-in for the ad SDK's j_2 (the app's shrunk name for the download status controller); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface j_2 {
}
