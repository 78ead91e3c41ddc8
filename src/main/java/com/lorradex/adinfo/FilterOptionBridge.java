/*
 * Carries filter-option calls across a dispatcher boundary in two directions. Built from a
 * dispatcher, it forwards each l_2 call as a SparseArray request and casts the reply;
 * getIsSelected shows the shape: method id under -99999987, expected reply type under -99999985,
 * and any argument at key 0. Built from a target, it is the Function the other side calls: apply
 * hands the array to dispatch, which reads the method id and runs the matching method on the
 * target. Nested options are rewrapped at each crossing, in getOptions, addOption and the two
 * option cases of dispatch.
 */
package com.lorradex.adinfo;

import static com.lorradex.event.EventParser.NULL_DISPATCHER;
import static com.lorradex.event.EventParser.parse;
import static events.AdEventFactory.fill;

import android.util.SparseArray;

import com.lorradex.annotation.ProcessorVersion;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import convert.ValueConverter;

@ProcessorVersion(value = {0, 1, 8, 74})
public final class FilterOptionBridge implements l_2, Function {
    // Set only by the l_2 constructor; while it is null, dispatch answers null for every id.
    public l_2 target;
    public final Function<SparseArray<Object>, Object> dispatcher;

    public FilterOptionBridge(Function<SparseArray<Object>, Object> dispatcher) {
        this.dispatcher = dispatcher != null ? dispatcher : NULL_DISPATCHER;
    }

    public FilterOptionBridge(l_2 target) {
        this.target = target;
        dispatcher = NULL_DISPATCHER;
    }

    @Override
    public void addOption(l_2 options) {
        SparseArray<Object> argument = new SparseArray<>(2);
        argument.put(-99999987, 241101);
        argument.put(-99999985, Void.class);
        // The receiver gets a Function it can call back into; on a FilterOptionBridge receiver,
        // dispatch matches 241101, reads key 0, converts it and hands the new wrapper to
        // target.addOption.
        argument.put(0, new FilterOptionBridge(options));
        dispatcher.apply(argument);
    }

    @Override
    public Object apply(Object dispatch) {
        // Unchecked cast: the incoming object must be a SparseArray, or a ClassCastException is
        // thrown here.
        return dispatch((SparseArray<Object>) dispatch);
    }

    @Override
    public String getId() {
        SparseArray<Object> argument = new SparseArray<>(1);
        fill(241103, argument, -99999987, -99999985, String.class);
        return (String) dispatcher.apply(argument);
    }

    @Override
    public boolean getIsSelected() {
        SparseArray<Object> argument = new SparseArray<>(1);
        argument.put(-99999987, 241105);
        argument.put(-99999985, Boolean.TYPE);
        // The reply must be a Boolean; the cast unboxes it.
        return (boolean) dispatcher.apply(argument);
    }

    @Override
    public String getName() {
        SparseArray<Object> argument = new SparseArray<>(1);
        fill(241104, argument, -99999987, -99999985, String.class);
        return (String) dispatcher.apply(argument);
    }

    @Override
    public List<l_2> getOptions() {
        SparseArray<Object> argument = new SparseArray<>(1);
        fill(241108, argument, -99999987, -99999985, List.class);
        List<Object> options = (List<Object>) dispatcher.apply(argument);
        // A null reply is treated as an empty option list.
        if (options == null) {
            options = new ArrayList<>(0);
        }
        List<l_2> words = new ArrayList<>();
        if (!options.isEmpty()) {
            for (Object option : options) {
                // Each element is turned back into a dispatcher and wrapped, so calls on a
                // returned option go to that option's own link, not this one.
                words.add(new FilterOptionBridge(ValueConverter.convert(option)));
            }
        }
        return words;
    }

    @Override
    public boolean hasSecondOptions() {
        SparseArray<Object> argument = new SparseArray<>(1);
        argument.put(-99999987, 241106);
        argument.put(-99999985, Boolean.TYPE);
        return (boolean) dispatcher.apply(argument);
    }

    @Override
    public boolean isValid() {
        SparseArray<Object> argument = new SparseArray<>(1);
        argument.put(-99999987, 241107);
        argument.put(-99999985, Boolean.TYPE);
        return (boolean) dispatcher.apply(argument);
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        SparseArray<Object> argument = new SparseArray<>(2);
        fill(241102, argument, -99999987, -99999985, Void.class);
        argument.put(0, isSelected);

        dispatcher.apply(argument);
    }

    // Forwards an incoming call, selected by its method id, to the wrapped option
    public Object dispatch(SparseArray<Object> argument) {
        if (target == null) {
            return null;
        }
        ValueSet values = parse(argument).toValueSet();
        switch (values.intValue(-99999987)) {
            case 241104:
                return target.getName();
            case 241103:
                return target.getId();
            case 241105:
                return target.getIsSelected();
            case 241108: {
                // Each option goes out as a dispatcher, as getOptions on the other side reads it.
                List<Object> options = new ArrayList<>();
                for (l_2 option : target.getOptions()) {
                    options.add(new FilterOptionBridge(option));
                }
                return options;
            }
            case 241107:
                return target.isValid();
            case 241102: {
                // Key 0 carries the flag, the same slot setIsSelected fills.
                boolean isSelected = values.booleanValue(0);
                target.setIsSelected(isSelected);
                return null;
            }
            case 241101: {
                // Key 0 holds the Function that addOption sent. It is converted back and wrapped,
                // so target gets an l_2 that forwards to the caller.
                Object value = values.objectValue(0, Object.class);
                l_2 options = new FilterOptionBridge(ValueConverter.convert(value));
                target.addOption(options);
                return null;
            }
            case 241106: {
                return target.hasSecondOptions();
            }
        }
        // Reached for any id not matched above; the setter and addOption cases also give null
        // after acting.
        return null;
    }
}
