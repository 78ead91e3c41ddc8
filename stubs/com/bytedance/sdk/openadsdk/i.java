// Stand-in for the ad SDK's i (the app's shrunk name for the dislike info of an ad); the app calls none of its members.
package com.bytedance.sdk.openadsdk;

public interface i {
}
