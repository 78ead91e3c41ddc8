/*
 * Receives an event as a SparseArray, parses it into a ValueSet and dispatches on the event type
 * read from key -99999987. One type passes the int at key 0 and the string at key 1 to the
 * listener's a method. Another type turns each element of the list at key 0 into a
 * BannerAdWrapper, stores the first in the listener's bannerHolder and calls
 * AdManager.notifyLoaded. If that list is empty, it reports an empty_ad error instead. Other types
 * are ignored.
 */
package com.lorradex.ad.callbacks;

import logging.LogHelper;
import android.util.SparseArray;
import com.lorradex.adinfo.BannerAdWrapper;
import convert.ValueConverter;
import com.lorradex.event.EventParser;
import com.lorradex.annotation.ProcessorVersion;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.C_2;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import ad.flutter.bridge.AdManager;
import ad.flutter.bridge.BannerLoadListener;
import util.AdSelector;

/**
 * Passes banner load events from the SDK bridge on to the banner load listener.
 */
@ProcessorVersion(value = {0, 1, 187, 3})
public class BannerCallbackHandler implements Function {
    // Set once in the constructor. It may be null, and then every event is dropped before parsing.
    public final C_2 loadListener;

    public BannerCallbackHandler(C_2 loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public Object apply(Object data) {
        // The cast is unchecked, so an argument that is not a SparseArray throws
        // ClassCastException here.
        return handleEvent((SparseArray) data);
    }

    // Always returns null. It returns early when loadListener is null. For the handled types,
    // loadListener must be a BannerLoadListener or the cast throws ClassCastException.
    public Object handleEvent(SparseArray<Object> eventData) {
        if (loadListener == null) return null;
        ValueSet values = EventParser.parse(eventData).toValueSet();
        // key -99999987 carries the event type
        switch (values.intValue(-99999987)) {
            case 153101: {
                int errorCode = values.intValue(0);
                String errorMessage = values.stringValue(1);
                ((BannerLoadListener) loadListener).a(errorCode, errorMessage);
                break;
            }
            case 153102: {
                List<?> rawList = values.objectValue(0, List.class);
                // A missing list at key 0 counts as an empty list. It then reaches the empty_ad
                // branch and does not cause a NullPointerException in the loop.
                List<?> resultList = rawList != null ? rawList : new ArrayList<>(0);
                List<BannerAdWrapper> ads = new ArrayList<>();
                for (Object item : resultList) {
                    ads.add(new BannerAdWrapper(ValueConverter.convert(item)));
                }
                BannerLoadListener listener = (BannerLoadListener) loadListener;
                BannerAdWrapper first = (BannerAdWrapper) AdSelector.firstOrNull(ads);
                // The holder is read before the null check because the error report also needs its
                // requestId.
                AdManager.BannerAdHolder slot = listener.bannerHolder;
                if (first == null) {
                    listener.controller.sendError(listener.slotId, slot.requestId, listener.tag, "empty_ad", "No banner ad returned.");
                    break;
                }
                // The wrapper is set on the holder before notifyLoaded is called with that same
                // holder.
                slot.wrapper = first;
                AdManager manager = listener.controller;
                LogHelper.appendAndLog(new StringBuilder("banner load success: "), listener.slotId, manager.logger, "info", "ad");
                AdManager.notifyLoaded(manager, slot);
                break;
            }
            default:
                break;
        }
        return null;
    }

}
