// Stand-in for the ad SDK's reporter of reward video shows (the Pangle/GroMore SDK is not
// rebuilt); see s.
package com.lorradex.li;

public final class zg {
    private static final s SHOW = new s("reward_video_show");

    public static s v() {
        return SHOW;
    }
}
