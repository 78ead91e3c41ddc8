// Stand-in for the ad SDK's ValueSet: the values of a message by key, typed.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    String stringValue(int key);

    double doubleValue(int key);

    boolean booleanValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
