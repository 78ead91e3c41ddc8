// Stand-in for the ad SDK's h_2 (the app's shrunk name for the compliance (app) info of an ad); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface h_2 {
}
