/*
 * Adds a reward listener call to the inherited full-screen ad calls, sent through the same
 * dispatcher in the same message form.
 */
package com.lorradex.adinfo;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.T_2;
import com.lorradex.video.VideoRewardBridge;

import java.util.function.Function;

import events.AdEventFactory;

/** A reward video ad: a full-screen video that also reports the reward. */
public class RewardAdWrapper extends FullscreenAdWrapper {
    public RewardAdWrapper(Function<SparseArray<Object>, Object> dispatcher) {
        super(dispatcher);
    }

    public void setRewardListener(T_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        AdEventFactory.fill(160102, argument, -99999987, -99999985, Void.class);
        // A null listener is still wrapped, and VideoRewardBridge then drops every event.
        argument.put(0, new VideoRewardBridge(listener));
        dispatcher.apply(argument);
    }
}
