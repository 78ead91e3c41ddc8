// Replacement for the JiGuang core's app-key reader (cn.jiguang.* is not served under these names):
// the key is the manifest's meta-data JPUSH_APPKEY.
package cn.jiguang.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppKeyReader {
    public static String getAppKey(Context context) {
        return metaData(context, "JPUSH_APPKEY");
    }

    static String metaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
