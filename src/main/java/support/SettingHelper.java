package support;

import java.util.concurrent.atomic.AtomicBoolean;

/** Sets a splash's switch from the slot's media extra 8445. */
public final class SettingHelper {
    private SettingHelper() {
    }

    public static void setEnabled(Object handle, boolean enabled) {
        if (handle instanceof AtomicBoolean) {
            ((AtomicBoolean) handle).set(enabled);
        }
    }
}
