/*
 * Implements Function so it can be used wherever an event handler is expected, but it returns null
 * for every event without reading it.
 */
package com.lorradex.ad.callbacks;

import android.util.SparseArray;
import com.lorradex.annotation.ProcessorVersion;
import com.bytedance.sdk.openadsdk.B_2;
import java.util.function.Function;

/**
 * Event handler that ignores every event it receives.
 */
@ProcessorVersion(value = {0, 1, 187, 52})
public class EventHandlerStub implements Function {
    public B_2 target;

    public EventHandlerStub(B_2 target) {}

    @Override
    public Object apply(Object data) {
        return handleEvent((SparseArray) data);
    }

    // Does not read eventData, so null or any contents give the same result.
    public Object handleEvent(SparseArray<Object> eventData) {
        return null;
    }
}
