// Stand-in for the ad SDK's material reader (the Pangle/GroMore SDK is not rebuilt): s tells
// whether the ad (its material as JSON) has a video.
package com.lorradex.ml;

import org.json.JSONObject;

public final class qs {
    public static boolean s(JSONObject ad) {
        return !ad.optString("video_url").isEmpty();
    }
}
