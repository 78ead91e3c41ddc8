// Stand-in for the GDT ad SDK's global settings (com.qq.e.comm.managers.setting.GlobalSetting).
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    public static final Map<String, String> extraUserData = new HashMap<>();
    public static int personalizedState;

    private GlobalSetting() {
    }

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData.putAll(data);
    }

    /** 0 allows personalized ads, 1 turns them off. */
    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
