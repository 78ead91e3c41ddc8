// Replacement for the JiGuang core's channel reader (cn.jiguang.* is not served under these
// names): the channel that the app synced to the core (KEY_CHANNEL), else the manifest's meta-data
// JPUSH_CHANNEL.
package cn.jiguang.util;

import android.content.Context;

import cn.jiguang.commons.service.ServiceManager;
import cn.jiguang.config.ConfigItem;
import cn.jiguang.config.ConfigManager;

public final class ChannelUtil {
    public static String getChannel(Context context) {
        String synced = ConfigManager.get(context, new ConfigItem<String>(ServiceManager.STATE_STORE, "KEY_CHANNEL", null));
        return synced != null ? synced : AppKeyReader.metaData(context, "JPUSH_CHANNEL");
    }
}
