package cn.jiguang.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JCommonHelperTest {
    @Test
    public void typedGettersFallBackAndConfigControlSwitchesTheRead() {
        Context context = RuntimeEnvironment.getApplication();
        JCommonHelper.init(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // A typed getter falls back to the caller's default when there is no value (no permission);
        // the plug type counts only while charging.
        assertEquals("no imei", JCommonHelper.getImei("no imei"));
        assertEquals(-1, JCommonHelper.getChargedStatusDefault());
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, JCommonHelper.getChargedStatusDefault());

        // Until the server config comes, a read asks the config (the Android ID, 1001, is off); the
        // fetch, once, turns control on for the channel, and the read is plain.
        context.getSharedPreferences("cn.jiguang.sdk.config", 0).edit().putString("1001", "{\"enable\": false}").commit();
        JCommonHelper.DataCollectorDefaultApi collector = JCommonHelper.DataCollectorDefaultApi.getInstance(context);
        assertEquals("", collector.getAndroidId());
        JCommonHelper.initServerConfig(context);
        JCommonHelper.initServerConfig(context);
        assertTrue(collector.isConfigControl());
        assertEquals("9774d56d682e549c", collector.getAndroidId());
        assertTrue(context.getSharedPreferences("cn.jiguang.sdk.common.core_middle_common_default", 0).getBoolean("load_config", false));
        assertEquals(1, ShadowLog.getLogsForTag("JCore").stream().filter(log -> log.msg.contains("event 10")).count());
    }
}
