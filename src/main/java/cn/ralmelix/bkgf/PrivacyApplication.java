/*
 * Intercepts each registerReceiver overload made through the application context. It drops a
 * registration when the receiver's class belongs to one of the listed package prefixes and its
 * filter listens for packages being added or removed. A dropped registration returns null without
 * registering, so that receiver never gets those broadcasts. Every other registration goes to the
 * platform unchanged.
 */
package cn.ralmelix.bkgf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class PrivacyApplication extends Application {
    /**
     * 判断是否为指定 SDK 注册的应用安装/卸载监听
     */
    public static boolean isAdPackageReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or filter is never blocked and passes on to the platform call.
        if (receiver == null || filter == null) return false;
        String name = receiver.getClass().getName();
        // Matching uses the fully qualified class name prefix, so a subclass declared in another
        // package is not matched.
        boolean isAdPkgClass =
                name.startsWith("com.qq.e.comm.plugin.apkmanager") ||
                        name.startsWith("com.kwad.sdk.app.") || name.startsWith("com.kuaishou.") ||
                        name.startsWith("com.yxcorp.");

        // 注册 IntentFilter 是否监听安装/卸载事件
        boolean hasPkgIntent =
                filter.hasAction(android.content.Intent.ACTION_PACKAGE_ADDED) ||
                        filter.hasAction(android.content.Intent.ACTION_PACKAGE_REMOVED);

        // Both conditions must hold; a listed receiver that registers only for other actions is
        // allowed through.
        return isAdPkgClass && hasPkgIntent;
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Null is also what the platform returns when no sticky broadcast matches, so callers see
        // no error.
        if (isAdPackageReceiver(receiver, filter)) return null;
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (isAdPackageReceiver(receiver, filter)) return null;
        return super.registerReceiver(receiver, filter, flags);
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        if (isAdPackageReceiver(receiver, filter)) return null;
        return super.registerReceiver(receiver, filter, permission, handler);
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        if (isAdPackageReceiver(receiver, filter)) return null;
        return super.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
