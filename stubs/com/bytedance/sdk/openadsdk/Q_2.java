// Stand-in for the ad SDK's Q_2 (the app's shrunk name for the custom video of an ad); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface Q_2 {
}
