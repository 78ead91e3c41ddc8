// Replacement for the JiGuang core's service manager (cn.jiguang.* is not served under these
// names): onEvent(context, type, action, bundle, params) answers by type. Device values come from
// Android's own APIs (DeviceData); config items are SharedPreferences entries: the server config,
// one JSON entry for each config id in the store "cn.jiguang.sdk.config" ("enable", "sc", "frq" in
// seconds, "count"), and what the app syncs to the core. What would go to the push server
// (register, login, reports, actions, the server-config request) is only logged, under "JCore".
package cn.jiguang.commons.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.config.ConfigItem;
import cn.jiguang.config.ConfigManager;
import cn.jiguang.context.ContextProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceManager {
    public static final String CONFIG_STORE = "cn.jiguang.sdk.config";
    public static final String STATE_STORE = "cn.jiguang.sdk.state";
    private static final String TAG = "JCore";
    private static final List<Callback> CALLBACKS = new CopyOnWriteArrayList<>();
    /** For each config id: when it was last allowed (ms) and how often, in this process. */
    private static final Map<Integer, long[]> ALLOWED = new ConcurrentHashMap<>();

    public static void addCallback(Callback callback) {
        CALLBACKS.add(callback);
    }

    public static Object onEvent(Context context, int type, String action, Bundle bundle, Object... params) {
        try {
            switch (type) {
                case 10:
                    toServer(type, action, bundle);
                    Bundle reply = new Bundle();
                    for (Map.Entry<String, ?> entry : context.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE).getAll().entrySet()) {
                        reply.putString(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    for (Callback callback : CALLBACKS) {
                        callback.onEvent(context, type, reply);
                    }
                    return null;
                case 11:
                    for (String key : bundle.keySet()) {
                        ConfigManager.set(context, new ConfigItem<>(STATE_STORE, key, bundle.get(key)));
                    }
                    return null;
                case 12:
                    ConfigManager.set(context, new ConfigItem<>(STATE_STORE, "uid", bundle.getLong("uid")));
                    toServer(type, action, bundle);
                    return null;
                case 14:
                    int code = (Integer) params[0];
                    boolean checkSwitch = params.length > 1 && (Boolean) params[1];
                    return checkSwitch && !configEnabled(context, code) ? null : DeviceData.get(context, code);
                case 17:
                    return context.getPackageManager().getPackageInfo((String) params[0], (Integer) params[1]);
                case 18:
                    return isConfigEnable(context, (Integer) params[0], (Boolean) params[1], (Boolean) params[2],
                            (Boolean) params[3], (Boolean) params[4], (Boolean) params[5]);
                case 19:
                    return DeviceData.gps(context);
                case 20:
                    return DeviceData.packages(context, true);
                case 21:
                    JSONObject info = DeviceData.info(context);
                    if ((Boolean) params[0]) {
                        toServer(type, "device_info", info);
                    }
                    return info;
                case 22:
                    return configEnabled(context, (Integer) params[1]) ? DeviceData.packages(context, (Boolean) params[0]) : null;
                case 23:
                    ContextProvider.setAppContext(context.getApplicationContext());
                    return null;
                case 24:
                    return config(context, (Integer) params[0]);
                case 27:
                    return DeviceData.charge(context);
                default:
                    toServer(type, action, bundle);
                    return null;
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void toServer(int type, String action, Object data) {
        Log.i(TAG, "to the push server: event " + type + (action == null ? "" : " " + action) + " " + data);
    }

    private static JSONObject config(Context context, int id) throws JSONException {
        String json = ConfigManager.get(context, new ConfigItem<String>(CONFIG_STORE, String.valueOf(id), null));
        return json == null ? null : new JSONObject(json);
    }

    /** A config id is on unless the server config turns it off. */
    private static boolean configEnabled(Context context, int id) throws JSONException {
        JSONObject config = config(context, id);
        return config == null || config.optBoolean("enable", true);
    }

    /**
     * On when the server config allows it and each check asked for passes: the user has not
     * refused (auth), the app has registered, it is in the foreground, "frq" seconds have passed
     * since it was last allowed, it was allowed fewer than "count" times.
     */
    private static boolean isConfigEnable(Context context, int id, boolean useUserConfig, boolean useRegisterPro,
                                          boolean useForeground, boolean useMethodFrq, boolean useMethodCount) throws JSONException {
        JSONObject config = config(context, id);
        if (config == null) {
            config = new JSONObject();
        }
        long[] allowed = ALLOWED.computeIfAbsent(id, key -> new long[2]);
        long now = System.currentTimeMillis();
        boolean enabled = config.optBoolean("enable", true)
                && (!useUserConfig || ConfigManager.get(context, new ConfigItem<>(STATE_STORE, "auth", true)))
                && (!useRegisterPro || ConfigManager.get(context, new ConfigItem<>(STATE_STORE, "uid", 0L)) != 0)
                && (!useForeground || ConfigManager.get(context, new ConfigItem<>(STATE_STORE, "isForeground", false)))
                && (!useMethodFrq || allowed[1] == 0 || now - allowed[0] >= config.optLong("frq") * 1000)
                && (!useMethodCount || !config.has("count") || allowed[1] < config.optLong("count"));
        if (enabled) {
            allowed[0] = now;
            allowed[1]++;
        }
        return enabled;
    }
}
