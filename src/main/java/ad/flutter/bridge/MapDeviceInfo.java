/*
 * Answers device-info and permission queries by reading from a key-value map given at
 * construction. Strings come from toString of the stored value, booleans from
 * MapValueParser.toBoolean with a default when that yields null, and location from two doubles.
 * The map is kept by reference and read on every call, so later changes to it are seen.
 */
package ad.flutter.bridge;

import com.bytedance.sdk.openadsdk.M_2;
import com.bytedance.sdk.openadsdk.o_2;

import location.LocationInfo;
import privacy.PrivacyCallback;

import java.util.HashMap;
import java.util.Map;

public final class MapDeviceInfo extends M_2 {

    public final Map params;

    public MapDeviceInfo(Map params) {
        this.params = params;
    }

    @Override
    public final boolean a() {
        // Defaults to false when toBoolean gives null, as when the alist key is absent.
        Object value = params.get("alist");
        Boolean result = MapValueParser.toBoolean(value);
        return result != null ? result : false;
    }

    @Override
    public final String b() {
        Object value = params.get("androidId");
        // Any stored type is accepted and stringified; an absent key gives null rather than a
        // default.
        return value != null ? value.toString() : null;
    }

    @Override
    public final String c() {
        Object value = params.get("imei");
        return value != null ? value.toString() : null;
    }

    @Override
    public final String d() {
        Object value = params.get("oaid");
        return value != null ? value.toString() : null;
    }

    @Override
    public final String e() {
        Object value = params.get("macAddress");
        return value != null ? value.toString() : null;
    }

    @Override
    public final PrivacyCallback f() {
        // A new PrivacyCallbackImpl over the same map is built on each call.
        return new PrivacyCallbackImpl(params);
    }

    @Override
    public final o_2 g() {
        Map p = this.params;

        Double lat = MapValueParser.getDouble("latitude", p);
        Double lon = MapValueParser.getDouble("longitude", p);

        // Both getDouble results must be non-null; if either is null the method returns null
        // instead of a LocationInfo, and 15 is passed through unchanged.
        if (lat != null && lon != null) {
            return new LocationInfo(lat, lon, 15);
        }
        return null;
    }

    @Override
    public final boolean h() {
        Object value = params.get("canUseAndroidId");
        Boolean result = MapValueParser.toBoolean(value);
        // Unlike alist, the can-prefixed permission getters default to true when toBoolean gives
        // null.
        return result != null ? result : true;
    }

    @Override
    public final boolean i() {
        Object value = params.get("canUseLocation");
        Boolean result = MapValueParser.toBoolean(value);
        return result != null ? result : true;
    }

    @Override
    public final boolean j() {
        Object value = params.get("canUseMessage");
        Boolean result = MapValueParser.toBoolean(value);
        return result != null ? result : true;
    }

    @Override
    public final boolean k() {
        Object value = params.get("canUseRecordAudio");
        Boolean result = MapValueParser.toBoolean(value);
        return result != null ? result : true;
    }

    @Override
    public final boolean l() {
        Object value = params.get("canUsePhoneState");
        Boolean result = MapValueParser.toBoolean(value);
        return result != null ? result : true;
    }

    @Override
    public final boolean m() {
        Object value = params.get("canUseWifiState");
        Boolean result = MapValueParser.toBoolean(value);
        return result != null ? result : true;
    }

    @Override
    public final boolean n() {
        Object value = params.get("canUseWriteExternal");
        Boolean result = MapValueParser.toBoolean(value);
        return result != null ? result : true;
    }

    @Override
    public final Map o() {
        // A fresh map is built on every call, holding only the mcod entry.
        Map result = new HashMap();

        Object value = this.params.get("mcod");
        String cod = value != null ? value.toString() : null;

        // An absent mcod falls back to "0", so the returned map always has a non-null mcod value;
        // a stored 7 is returned as "7".
        cod = cod != null ? cod : "0";

        result.put("mcod", cod);
        return result;
    }
}
