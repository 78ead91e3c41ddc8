// Stand-in for the ad SDK's reporter of full-screen video shows (the Pangle/GroMore SDK is not
// rebuilt); see s.
package com.lorradex.li;

public final class tc {
    private static final s SHOW = new s("full_screen_video_show");

    public static s v() {
        return SHOW;
    }
}
