/*
 * Receives an event as a SparseArray, parses it into a ValueSet and dispatches on the event type
 * read from key -99999987. Four types are handled. One passes the int at key 0 and the string at
 * key 1 to the listener's a method. Two convert the object at key 0 with ValueConverter, wrap it
 * in a RewardAdWrapper and store it in the listener's rewardHolder. Only the first of those two
 * calls AdManager.notifyLoaded. The fourth only logs, and any other type is ignored.
 */
package com.lorradex.ad.callbacks;

import android.util.SparseArray;
import com.lorradex.adinfo.RewardAdWrapper;
import convert.ValueConverter;
import com.lorradex.event.EventParser;
import com.lorradex.annotation.ProcessorVersion;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.D_2;
import java.util.function.Function;
import ad.flutter.bridge.AdManager;
import ad.flutter.bridge.RewardLoadListener;

/**
 * Passes reward ad load and cache events from the SDK bridge on to the reward load listener.
 */
@ProcessorVersion(value = {0, 1, 187, 74})
public class RewardCallbackHandler implements Function {
    // May be null, in which case every event is dropped before parsing.
    public final D_2 loadListener;

    public RewardCallbackHandler(D_2 loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public Object apply(Object data) {
        return handleEvent((SparseArray) data);
    }

    // Returns null for every event. A null parse result is dropped. Otherwise loadListener must be
    // a RewardLoadListener for the handled types.
    public Object handleEvent(SparseArray<Object> eventData) {
        if (loadListener == null) return null;
        ValueSet values = EventParser.parse(eventData).toValueSet();
        if (values == null) return null;
        // Shared by the two cases that read the ad object from key 0.
        Object rawAd;
        // key -99999987 carries the event type
        switch (values.intValue(-99999987)) {
            case 124101: {
                int errorCode = values.intValue(0);
                String errorMessage = values.stringValue(1);
                ((RewardLoadListener) loadListener).a(errorCode, errorMessage);
                break;
            }
            case 124102: {
                // The value is read as a plain Object and passed through ValueConverter.convert
                // before wrapping. The fullscreen handler, by contrast, reads a Function directly.
                rawAd = values.objectValue(0, Object.class);
                RewardAdWrapper rewardAd = new RewardAdWrapper(ValueConverter.convert(rawAd));
                RewardLoadListener listener = (RewardLoadListener) loadListener;
                AdManager manager = listener.controller;
                manager.logger.invoke("info", "reward load success: ".concat(listener.slotId), "ad");
                AdManager.RewardAdHolder slot = listener.rewardHolder;
                // The ad is stored before notifyLoaded is called with the same holder.
                slot.ad = rewardAd;
                AdManager.notifyLoaded(manager, slot);
                break;
            }
            case 124103: {
                rawAd = values.objectValue(0, Object.class);
                // Replaces any ad already in rewardHolder and does not call notifyLoaded. This
                // case only logs afterwards.
                RewardAdWrapper cachedAd = new RewardAdWrapper(ValueConverter.convert(rawAd));
                RewardLoadListener listener = (RewardLoadListener) loadListener;
                listener.rewardHolder.ad = cachedAd;
                listener.controller.logger.invoke("info", "reward cached with ad: ".concat(listener.slotId), "ad");
                break;
            }
            case 124104: {
                // Reads nothing from the event and only logs the listener's slotId.
                RewardLoadListener listener = (RewardLoadListener) loadListener;
                listener.controller.logger.invoke("info", "reward cached: ".concat(listener.slotId), "ad");
                break;
            }
            default:
                break;
        }
        return null;
    }
}
