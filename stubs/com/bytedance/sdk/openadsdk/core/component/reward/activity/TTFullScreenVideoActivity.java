// Stand-in for the ad SDK's full-screen video screen (the Pangle/GroMore SDK is not rebuilt): a
// plain Activity that holds the ad it shows (nk_2, its material as JSON from the intent's "ad"
// extra), whether its show was reported (e) and the screen orientation that report carries (y).
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

public class TTFullScreenVideoActivity extends Activity {
    /** Read by the SDK's show-report helper; this stand-in gives it no use. */
    public static int b;

    public final AtomicBoolean e = new AtomicBoolean();
    public JSONObject nk_2;
    public int y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ad = getIntent().getStringExtra("ad");
        try {
            nk_2 = new JSONObject(ad == null ? "{}" : ad);
        } catch (JSONException error) {
            throw new IllegalArgumentException("ad: " + ad, error);
        }
        y = getResources().getConfiguration().orientation;
    }
}
