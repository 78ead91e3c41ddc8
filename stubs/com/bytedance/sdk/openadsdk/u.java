// Stand-in for the ad SDK's u (the app's shrunk name for the bidding ad's interaction listener); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface u {
}
