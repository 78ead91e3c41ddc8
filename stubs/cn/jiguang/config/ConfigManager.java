// Replacement for the JiGuang core's config store (cn.jiguang.* is not served under these names):
// each config item is a SharedPreferences entry of its store.
package cn.jiguang.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigManager {
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, ConfigItem<T> item) {
        Object value = store(context, item).getAll().get(item.key);
        return value == null ? item.defaultValue : (T) value;
    }

    public static void set(Context context, ConfigItem<?> item) {
        SharedPreferences.Editor editor = store(context, item).edit();
        if (item.value instanceof Boolean) {
            editor.putBoolean(item.key, (Boolean) item.value);
        } else if (item.value instanceof Integer) {
            editor.putInt(item.key, (Integer) item.value);
        } else if (item.value instanceof Long) {
            editor.putLong(item.key, (Long) item.value);
        } else {
            editor.putString(item.key, item.value == null ? null : item.value.toString());
        }
        editor.apply();
    }

    private static SharedPreferences store(Context context, ConfigItem<?> item) {
        return context.getSharedPreferences(item.storeName, Context.MODE_PRIVATE);
    }
}
