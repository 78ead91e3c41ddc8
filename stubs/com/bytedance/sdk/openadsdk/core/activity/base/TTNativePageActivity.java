// Stand-in for the ad SDK's native landing page (the Pangle/GroMore SDK is not rebuilt): a plain
// Activity that holds the ad (nk_2, its material as JSON from the intent's "ad" extra), its video
// player (E) and whether the video is muted (G). P is the dialog that the page was opened in place
// of, while there is one.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.lorradex.ch.s;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class TTNativePageActivity extends Activity {
    public static WeakReference<s> P;

    public boolean G;
    public Context c;
    public Player E;
    public JSONObject nk_2;

    /** The page's video player: s(muted) turns its sound off or on. */
    public static class Player extends MediaPlayer {
        public void s(boolean muted) {
            float volume = muted ? 0f : 1f;
            setVolume(volume, volume);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = this;
        E = new Player();
        String ad = getIntent().getStringExtra("ad");
        try {
            nk_2 = new JSONObject(ad == null ? "{}" : ad);
        } catch (JSONException error) {
            throw new IllegalArgumentException("ad: " + ad, error);
        }
    }

    @Override
    protected void onDestroy() {
        E.release();
        super.onDestroy();
    }
}
