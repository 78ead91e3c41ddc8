// Part of the replacement for the JiGuang core (cn.jiguang.* is not served under these names): the
// device values, each read from Android's own APIs. Codes with no source on the device (1022,
// 1029, the OAID 1900, the GAID 1901) give null.
package cn.jiguang.commons.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class DeviceData {
    /** The values of the device-info JSON, by name and code. */
    private static final String[] INFO = {"android_id", "brand", "manufacturer", "model", "os_version", "resolution", "language", "timezone"};
    private static final int[] INFO_CODES = {1001, 1002, 1011, 1013, 1014, 1017, 1009, 1026};

    @SuppressWarnings("MissingPermission")
    static Object get(Context context, int code) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        switch (code) {
            case 1001:
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case 1002:
                return Build.BRAND;
            case 1007:
                return Build.FINGERPRINT;
            case 1009:
                return Locale.getDefault().getLanguage();
            case 1010:
                return wifi(context).getMacAddress();
            case 1011:
                return Build.MANUFACTURER;
            case 1013:
                return Build.MODEL;
            case 1014:
                return Build.VERSION.RELEASE;
            case 1015:
                return Build.PRODUCT;
            case 1017:
                return metrics.widthPixels + "*" + metrics.heightPixels;
            case 1019:
                return Build.DISPLAY;
            case 1020:
                // The diagonal in inches.
                return String.format(Locale.US, "%.1f", Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi));
            case 1026:
                return TimeZone.getDefault().getID();
            case 1032:
                // When the device booted, in ms.
                return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
            case 1504:
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                return network == null ? null : network.getTypeName();
            case 1506:
                return telephony(context).getNetworkOperator();
            case 1601:
                return wifi(context).getBSSID();
            case 1608:
                return wifi(context).getSSID();
            case 2001:
                return Build.getRadioVersion();
            case 2004:
                return telephony(context).getImei();
            case 2005:
                return telephony(context).getSubscriberId();
            case 2500:
                for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/"}) {
                    if (new File(dir + "su").exists()) {
                        return true;
                    }
                }
                return false;
            default:
                return null;
        }
    }

    static JSONObject info(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        for (int i = 0; i < INFO.length; i++) {
            info.put(INFO[i], get(context, INFO_CODES[i]));
        }
        return info;
    }

    /** The last GPS fix: latitude, longitude and its time; null without one. */
    @SuppressWarnings("MissingPermission")
    static Bundle gps(Context context) {
        Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            return null;
        }
        Bundle gps = new Bundle();
        gps.putDouble("lat", location.getLatitude());
        gps.putDouble("lng", location.getLongitude());
        gps.putLong("time", location.getTime());
        return gps;
    }

    static List<String> packages(Context context, boolean includeSystem) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (includeSystem || info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    /** From the battery's sticky broadcast: whether it charges, and how it is plugged in. */
    static JSONObject charge(Context context) throws JSONException {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        JSONObject charge = new JSONObject();
        charge.put("isCharging", status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        charge.put("plugged", battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
        return charge;
    }

    private static WifiInfo wifi(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
