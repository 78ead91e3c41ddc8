/*
 * Exposes string values and one map, each read by a fixed key from a ValueSet that the constructor
 * fills once. The provider gets a request SparseArray, and EventParser parses the reply only when
 * it is a SparseArray. Otherwise EventParser.EMPTY_VALUE_SET stays, and a null provider is
 * replaced by EventParser.NULL_DISPATCHER. Each getter is a single keyed lookup with no caching or
 * fallback of its own.
 */
package com.lorradex.adinfo;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.h_2;

import com.lorradex.event.EventParser;
import com.lorradex.annotation.ProcessorVersion;

import events.AdEventFactory;

import java.util.Map;
import java.util.function.Function;

@ProcessorVersion(value = {0, 1, 8, 27})
public class AppInfo implements h_2 {
    public final Function<SparseArray<Object>, Object> provider;

    public ValueSet valueSet;

    public AppInfo(Function<SparseArray<Object>, Object> provider) {
        this.valueSet = EventParser.EMPTY_VALUE_SET;
        // The null check means the apply call below always has a provider to run.
        this.provider = provider != null ? provider : EventParser.NULL_DISPATCHER;
        // Ask the provider for its values; a SparseArray reply replaces the defaults.
        SparseArray<Object> data = new SparseArray<>();
        AdEventFactory.fill(-99999986, data, -99999987, -99999985, SparseArray.class);
        Object res = this.provider.apply(data);
        if (res instanceof SparseArray) {
            this.valueSet = EventParser.parse((SparseArray) res).toValueSet();
        }
    }

    public String getAppName() {
        return this.valueSet.stringValue(250001);
    }

    public String getAppVersion() {
        return this.valueSet.stringValue(250002);
    }

    public String getDeveloperName() {
        return this.valueSet.stringValue(250003);
    }

    public String getFunctionDescUrl() {
        return this.valueSet.stringValue(250007);
    }

    public String getPermissionUrl() {
        return this.valueSet.stringValue(250005);
    }

    // Only the raw Map class is passed, so the String key and value types are assumed, not
    // verified. An entry of another type fails only where it is read.
    public Map<String, String> getPermissionsMap() {
        return this.valueSet.objectValue(250006, Map.class);
    }

    public String getPrivacyUrl() {
        return this.valueSet.stringValue(250004);
    }

    public String getRegNumber() {
        return this.valueSet.stringValue(250008);
    }

    public String getRegUrl() {
        return this.valueSet.stringValue(250009);
    }
}
