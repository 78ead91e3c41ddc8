package com.lorradex.adinfo;

import android.util.SparseArray;

import java.util.function.Function;

/** The native ad that the SDK hands back with an interaction, behind its dispatcher. */
public class ni extends FeedAdBridge {
    public ni(Function<SparseArray<Object>, Object> dispatcher) {
        super(dispatcher);
    }
}
