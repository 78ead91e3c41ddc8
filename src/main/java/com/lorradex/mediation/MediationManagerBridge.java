/*
 * Answers mediation questions about a loaded ad by sending a call message through the SDK's
 * dispatcher and reading its reply.
 */
package com.lorradex.mediation;

import android.util.SparseArray;

import com.lorradex.event.EventParser;

import java.util.function.Function;

import events.AdEventFactory;
import mediation.MediationManager;

/** The mediation side of a loaded ad behind the SDK's dispatcher. */
public class MediationManagerBridge implements MediationManager {
    public final Function<SparseArray<Object>, Object> dispatcher;

    public MediationManagerBridge(Function<SparseArray<Object>, Object> dispatcher) {
        this.dispatcher = dispatcher != null ? dispatcher : EventParser.NULL_DISPATCHER;
    }

    @Override
    public boolean isExpress() {
        SparseArray<Object> argument = new SparseArray<>(2);
        AdEventFactory.fill(270101, argument, -99999987, -99999985, Boolean.class);
        // Only a Boolean true reply counts, so a null reply, as from NULL_DISPATCHER, or a reply
        // of any other type reads as false.
        return Boolean.TRUE.equals(dispatcher.apply(argument));
    }
}
