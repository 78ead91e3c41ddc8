// Stand-in for the ad SDK's event reporter (the Pangle/GroMore SDK is not rebuilt): a report that
// would go to the ad server is logged under the tag "TTAdEvent" instead: the event, the value and
// the ad's material.
package com.lorradex.li;

import android.util.Log;

import org.json.JSONObject;

public final class s {
    private final String event;

    s(String event) {
        this.event = event;
    }

    public void v(JSONObject ad, String value) {
        Log.i("TTAdEvent", event + " " + value + " " + ad);
    }
}
