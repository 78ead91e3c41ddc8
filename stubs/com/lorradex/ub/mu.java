// Stand-in for the ad SDK's material reader (the Pangle/GroMore SDK is not rebuilt), on the ad's
// material as JSON: ek tells whether its landing page shows the video, it gives the name of the
// app it offers.
package com.lorradex.ub;

import org.json.JSONObject;

public final class mu {
    public static boolean ek(JSONObject ad) {
        return ad.optBoolean("video_landing_page");
    }

    public static String it(JSONObject ad) {
        return ad.optString("app_name");
    }
}
