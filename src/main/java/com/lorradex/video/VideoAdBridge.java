/*
 * Receives the SDK's video ad events after FullscreenAdWrapper.setVideoAdListener hands this
 * bridge over, and calls the listener method that matches the id under -99999987; it answers null
 * to every event.
 */
package com.lorradex.video;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.S_2;
import com.lorradex.event.EventParser;

import java.util.function.Function;

/** Hands the SDK's video ad events to the listener: 161101 shown, 161102 clicked, 161103 video complete, 161104 closed. */
public class VideoAdBridge implements Function<SparseArray<Object>, Object> {
    public final S_2 listener;

    public VideoAdBridge(S_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        if (listener == null) {
            return null;
        }
        // A null event, or an id outside 161101 to 161104 (including a missing id, read as 0),
        // calls nothing; e.g. 161104 calls only onAdClose.
        switch (EventParser.parse(event).toValueSet().intValue(-99999987)) {
            case 161101:
                listener.onAdShow();
                break;
            case 161102:
                listener.onAdClicked();
                break;
            case 161103:
                listener.onVideoComplete();
                break;
            case 161104:
                listener.onAdClose();
                break;
            default:
                break;
        }
        return null;
    }
}
