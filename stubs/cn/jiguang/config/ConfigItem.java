// Replacement for the JiGuang core's config item (cn.jiguang.* is not served under these names): a
// SharedPreferences entry, its store, key and default, and the value that a set writes.
package cn.jiguang.config;

public final class ConfigItem<T> {
    final String storeName;
    final String key;
    final T defaultValue;
    final T value;

    public ConfigItem(String storeName, String key, T defaultValue) {
        this(storeName, key, defaultValue, defaultValue);
    }

    private ConfigItem(String storeName, String key, T defaultValue, T value) {
        this.storeName = storeName;
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = value;
    }

    public ConfigItem<T> withValue(T value) {
        return new ConfigItem<>(storeName, key, defaultValue, value);
    }
}
