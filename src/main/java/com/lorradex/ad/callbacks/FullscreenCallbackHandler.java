/*
 * Receives an event as a SparseArray, parses it into a ValueSet and dispatches on the event type
 * read from key -99999987. Four types are handled. One passes the int at key 0 and the string at
 * key 1 to the listener's a method. Two wrap the Function at key 0 in a FullscreenAdWrapper and
 * store it in the listener's fullScreenHolder, but only one of these also calls
 * AdManager.notifyLoaded. The fourth only logs, and any other type is ignored.
 */
package com.lorradex.ad.callbacks;

import android.util.SparseArray;
import com.lorradex.adinfo.FullscreenAdWrapper;
import com.lorradex.event.EventParser;
import com.lorradex.annotation.ProcessorVersion;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.A_2;
import java.util.function.Function;
import ad.flutter.bridge.AdManager;
import ad.flutter.bridge.FullScreenLoadListener;

/**
 * Passes fullscreen ad load and cache events from the SDK bridge on to the fullscreen load listener.
 */
@ProcessorVersion(value = {0, 1, 187, 27})
public class FullscreenCallbackHandler implements Function {
    // May be null, in which case every event is dropped before parsing.
    public final A_2 loadListener;

    public FullscreenCallbackHandler(A_2 loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public Object apply(Object data) {
        return handleEvent((SparseArray) data);
    }

    // Always returns null. For the handled types, loadListener must be a FullScreenLoadListener or
    // the cast throws ClassCastException.
    public Object handleEvent(SparseArray<Object> eventData) {
        if (loadListener == null) return null;
        ValueSet values = EventParser.parse(eventData).toValueSet();
        // Shared by the two cases that read the ad object from key 0 as a Function.
        Function rawAd;
        // key -99999987 carries the event type
        switch (values.intValue(-99999987)) {
            case 132101: {
                int errorCode = values.intValue(0);
                String errorMessage = values.stringValue(1);
                ((FullScreenLoadListener) loadListener).a(errorCode, errorMessage);
                break;
            }
            case 132102: {
                rawAd = values.objectValue(0, Function.class);
                FullscreenAdWrapper fullscreenAd = new FullscreenAdWrapper(rawAd);
                FullScreenLoadListener listener = (FullScreenLoadListener) loadListener;
                AdManager manager = listener.controller;
                manager.logger.invoke("info", "fullscreen load success: ".concat(listener.slotId), "ad");
                AdManager.FullScreenAdHolder slot = listener.fullScreenHolder;
                // The ad is stored before notifyLoaded is called with the same holder.
                slot.ad = fullscreenAd;
                AdManager.notifyLoaded(manager, slot);
                break;
            }
            case 132103: {
                rawAd = values.objectValue(0, Function.class);
                // Replaces whatever ad the holder already has, and then only logs. The manager is
                // not notified in this case.
                FullscreenAdWrapper cachedAd = new FullscreenAdWrapper(rawAd);
                FullScreenLoadListener listener = (FullScreenLoadListener) loadListener;
                listener.fullScreenHolder.ad = cachedAd;
                listener.controller.logger.invoke("info", "fullscreen cached with ad: ".concat(listener.slotId), "ad");
                break;
            }
            case 132104: {
                // Reads nothing from the event and only logs the listener's slotId.
                FullScreenLoadListener listener = (FullScreenLoadListener) loadListener;
                listener.controller.logger.invoke("info", "fullscreen cached: ".concat(listener.slotId), "ad");
                break;
            }
            default:
                break;
        }
        return null;
    }

}
