/*
 * Receives an event as a SparseArray, parses it into a ValueSet and dispatches on the event type
 * read from key -99999987. One type passes the int at key 0 and the string at key 1 to the
 * listener's a method. Another type wraps each element of the list at key 0 in a FeedAdBridge and
 * keeps the first in the listener's feedHolder. It then attaches a FeedDislikeListener, logs and
 * notifies the AdManager. Finally it either renders the ad through a FeedRenderListener or hands
 * the holder to renderNativeFeed. An empty list is reported as an empty_ad error, and other types
 * are ignored.
 */
package com.lorradex.ad.callbacks;

import android.app.Activity;
import android.util.SparseArray;
import com.lorradex.adinfo.FeedAdBridge;
import com.lorradex.event.EventParser;
import com.lorradex.annotation.ProcessorVersion;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.U_2;
import com.bytedance.sdk.openadsdk.z_2;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import kotlin.jvm.functions.Function3;
import ad.flutter.bridge.AdManager;
import ad.flutter.bridge.FeedDislikeListener;
import ad.flutter.bridge.FeedRenderListener;
import ad.flutter.bridge.FeedLoadListener;
import util.AdSelector;

/**
 * Passes feed ad load events from the SDK bridge on to the feed load listener and
 * starts rendering the first returned ad.
 */
@ProcessorVersion(value = {0, 1, 187, 18})
public class FeedCallbackHandler implements Function {
    // May be null, in which case handleEvent returns before parsing anything.
    public final z_2 loadListener;

    public FeedCallbackHandler(z_2 loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public Object apply(Object data) {
        return handleEvent((SparseArray) data);
    }

    // Always returns null. For the handled types, loadListener must be a FeedLoadListener or the
    // cast throws ClassCastException.
    public Object handleEvent(SparseArray<Object> eventData) {
        if (loadListener == null) return null;
        ValueSet values = EventParser.parse(eventData).toValueSet();
        // key -99999987 carries the event type
        switch (values.intValue(-99999987)) {
            case 164101: {
                int errorCode = values.intValue(0);
                String errorMessage = values.stringValue(1);
                ((FeedLoadListener) loadListener).a(errorCode, errorMessage);
                break;
            }
            case 164102: {
                List<?> rawList = values.objectValue(0, List.class);
                // A null list at key 0 becomes an empty list, which leads to the empty_ad error
                // below.
                List<?> resultList = rawList != null ? rawList : new ArrayList<>(0);
                List<FeedAdBridge> adList = new ArrayList<>();
                // Each element is cast to Function, so an element of any other type throws
                // ClassCastException.
                for (Function item : (List<Function>) resultList) {
                    adList.add(new FeedAdBridge(item));
                }
                FeedLoadListener listener = (FeedLoadListener) loadListener;
                // The selected FeedAdBridge is cast to U_2, the type kept in the holder. A null
                // result takes the empty_ad branch.
                U_2 first = (U_2) AdSelector.firstOrNull(adList);
                AdManager.FeedAdHolder slot = listener.feedHolder;
                String source = listener.tag;
                String codeId = listener.slotId;
                if (first == null) {
                    listener.controller.sendError(codeId, slot.requestId, source, "empty_ad", "No feed ad returned.");
                    break;
                }
                // The ad is stored before notifyLoaded and before either render path, so the
                // holder already carries it when both run.
                slot.ad = first;
                Activity activity = listener.activity;
                AdManager manager = listener.controller;
                first.setDislikeCallback(activity, new FeedDislikeListener(manager, slot));
                String message = "feed load success: ".concat(codeId);
                Function3 logger = manager.logger;
                logger.invoke("info", message, "ad");
                AdManager.notifyLoaded(manager, slot);
                // Express ads get a FeedRenderListener and are drawn by render(). Any other ad is
                // passed, through its holder, to the manager's renderNativeFeed.
                if (first.getMediationManager().isExpress()) {
                    first.setExpressRenderListener(new FeedRenderListener(slot, first, listener.controller, codeId, source));
                    first.render();
                    break;
                }
                logger.invoke("info", "feed native render detected, using built-in native feed view", "ad");
                manager.renderNativeFeed(slot);
                break;
            }
            default:
                break;
        }
        return null;
    }

}
