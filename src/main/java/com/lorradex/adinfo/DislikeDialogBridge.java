/*
 * Adapts the dislike-dialog interface t onto one Function that takes SparseArray requests. Each
 * method builds a new request holding an action code, an expected return type and any arguments
 * under keys from 0, then applies it; only isShow uses the reply.
 */
package com.lorradex.adinfo;

import android.util.SparseArray;

import com.lorradex.annotation.ProcessorVersion;
import com.lorradex.dislike.DislikeCallbackBridge;
import com.lorradex.event.EventParser;
import com.bytedance.sdk.openadsdk.s;
import com.bytedance.sdk.openadsdk.t;

import events.AdEventFactory;

import java.util.function.Function;

@ProcessorVersion(value = {0, 1, 8, 75})
public class DislikeDialogBridge implements t {
    public final Function<SparseArray<Object>, Object> bridge;

    public DislikeDialogBridge(Function<SparseArray<Object>, Object> bridge) {
        // A null function is swapped for EventParser.NULL_DISPATCHER, so the methods below call
        // apply without checking for null.
        this.bridge = (bridge == null) ? EventParser.NULL_DISPATCHER : bridge;
    }

    public boolean isShow() {
        SparseArray<Object> sparseArray = new SparseArray<>();
        AdEventFactory.fill(240105, sparseArray, -99999987, -99999985, Boolean.class);
        Boolean shown = (Boolean) this.bridge.apply(sparseArray);
        // A null reply counts as not shown, so false comes back when the dispatcher gives no
        // answer.
        return (shown != null) ? shown : false;
    }

    public void resetDislikeStatus() {
        SparseArray<Object> sparseArray = new SparseArray<>();
        AdEventFactory.fill(240104, sparseArray, -99999987, -99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    public void setDislikeInteractionCallback(s dislikeInteractionCallback) {
        SparseArray<Object> sparseArray = new SparseArray<>();
        // Writes the action code and return type directly, under the same two keys the other
        // methods pass to AdEventFactory.fill.
        sparseArray.put(-99999987, 240102);
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, new DislikeCallbackBridge(dislikeInteractionCallback));
        this.bridge.apply(sparseArray);
    }

    public void setDislikeSource(String source) {
        SparseArray<Object> sparseArray = new SparseArray<>();
        AdEventFactory.fill(240103, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, source);
        this.bridge.apply(sparseArray);
    }

    @Override
    public void showDislikeDialog() {
        SparseArray<Object> sparseArray = new SparseArray<>();
        AdEventFactory.fill(240101, sparseArray, -99999987, -99999985, Void.class);
        this.bridge.apply(sparseArray);
    }
}
