/*
 * Receives the reward event handed back through RewardAdWrapper.setRewardListener and passes its
 * three values to the listener; other events, and any event when there is no listener, are dropped
 * with a null answer.
 */
package com.lorradex.video;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.T_2;
import com.lorradex.event.EventParser;

import java.util.function.Function;

/** Hands the SDK's reward event, 162101 (verified, amount, name), to the listener. */
public class VideoRewardBridge implements Function<SparseArray<Object>, Object> {
    public final T_2 listener;

    public VideoRewardBridge(T_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        ValueSet values = EventParser.parse(event).toValueSet();
        if (listener != null && values.intValue(-99999987) == 162101) {
            // Missing values fall back: verified false, amount 0, name null.
            listener.onRewardVerify(values.booleanValue(0), values.intValue(1), values.stringValue(2));
        }
        return null;
    }
}
