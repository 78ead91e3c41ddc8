/*
 * Receives the SDK's download events as SparseArray messages and turns the call id under -99999987
 * into one listener method; it answers null to every event.
 */
package com.lorradex.callback;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.K_2;
import com.lorradex.event.EventParser;

import java.util.function.Function;

/** Hands the SDK's download events to the listener: 140201 paused, 140202 failed, 140203 finished, 140204 installed. */
public class DownloadListenerBridge implements Function<SparseArray<Object>, Object> {
    public final K_2 listener;

    public DownloadListenerBridge(K_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        if (listener == null) {
            return null;
        }
        // A null event parses as empty and a missing or non-numeric id reads as 0, so both fall to
        // default; e.g. an event with 140202 under -99999987 calls only onDownloadFailed.
        switch (EventParser.parse(event).toValueSet().intValue(-99999987)) {
            case 140201:
                listener.onDownloadPaused();
                break;
            case 140202:
                listener.onDownloadFailed();
                break;
            case 140203:
                listener.onDownloadFinished();
                break;
            case 140204:
                listener.onInstalled();
                break;
            default:
                break;
        }
        return null;
    }
}
