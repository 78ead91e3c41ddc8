/*
 * Gives the SDK one static entry point to a core service. Most methods turn their inputs into an
 * integer event type, an optional action, an optional Bundle and extra parameters, and pass them
 * through CoreBridge to ServiceManager.onEvent. Reads mostly send event 14 with a numeric data
 * code and accept the reply only if it has the expected type; otherwise they return a fallback.
 * Writes build small Bundles, many under event 11. initServerConfig sends its callback and config
 * request once per process, and the DataCollectorDefaultApi singleton uses a stored per-channel
 * flag to choose between plain and flagged reads.
 */
package cn.jiguang.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.constants.ConfigConstants;
import cn.jiguang.context.ContextProvider;
import cn.jiguang.commons.service.Callback;
import cn.jiguang.commons.service.ServiceManager;
import cn.jiguang.config.ConfigItem;
import cn.jiguang.config.ConfigManager;
import cn.jiguang.util.AppKeyReader;
import cn.jiguang.util.ChannelUtil;
import cn.jiguang.log.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Outer-class methods catch Throwable themselves or delegate to one that does. A failing bridge
 * call therefore becomes a logged warning plus a fallback value instead of an exception reaching
 * the caller.
 */
public class JCommonHelper {
    private static final String TAG = "JCommonHelper";
    public static String disableDataKey = "DISABLE_DATA";
    public static String enableDataKey = "ENABLE_DATA";
    /**
     * syncChannel uses this key for the channel string in its event-11 Bundle. The field is public
     * and non-final, so reassigning it changes the key that syncChannel sends.
     */
    public static String channelKey = "KEY_CHANNEL";
    public static String platformTypeKey = "KEY_PLATFORM_TYPE";
    public static String platformRegIdKey = "KEY_PLATFORM_REGID";
    /**
     * Set by the first initServerConfig call that finds a non-empty app key. Nothing in this class
     * clears it, so later calls skip registration and the request even when the first attempt
     * failed inside the bridge.
     */
    private static AtomicBoolean serverConfigInitialized = new AtomicBoolean();

    /**
     * Reports a registration result as event 12. The appKey argument travels under the Bundle key
     * "password", not "appKey". Errors are logged and never rethrown.
     */
    public static void onRegister(long uid, String appKey, String regId) {
        try {
            Logger.debug(TAG, "onRegister");
            Bundle bundle = new Bundle();
            bundle.putLong("uid", uid);
            bundle.putString("regId", regId);
            bundle.putString("password", appKey);
            CoreBridge.invoke(12, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in onRegister: " + e.getMessage());
        }
    }

    /**
     * Sends event 13 carrying only the server time, under the key "serverTime".
     */
    public static void onLogin(long serverTime) {
        try {
            Logger.debug(TAG, "onLogin");
            Bundle bundle = new Bundle();
            bundle.putLong("serverTime", serverTime);
            CoreBridge.invoke(13, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in onLogin: " + e.getMessage());
        }
    }

    public static void reset(String resetFiled) {
    }

    /**
     * Forwards the caller's Bundle as-is with event 16. No keys are added or checked here, and a
     * null Bundle is passed along unchanged.
     */
    public static void sendCm(Bundle bundle) {
        try {
            Logger.debug(TAG, "cm");
            CoreBridge.invoke(16, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in cm: " + e.getMessage());
        }
    }

    //get aid
    public static String getAndroidId() {
        // Reads data code 1001 through getData. A null reply, which getData also returns after its
        // own error, or any non-String reply is logged and turned into an empty string, so the
        // result is never null. The getters below follow this same shape with their own code and
        // fallback.
        try {
            Object result = getData(1001);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getAndroidId() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getAndroidId: " + e.getMessage());
            return "";
        }
    }

    //get resolution
    public static String getResolution() {
        try {
            // Same pattern for code 1017, but the fallback is the literal "0*0" rather than an
            // empty string, both for a wrong-type reply and for an exception.
            Object result = getData(1017);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getResolutione() returned non-String object: " + result);
            return "0*0";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getResolutione: " + e.getMessage());
            return "0*0";
        }
    }

    // get manufacturer
    public static String getManufacturer() {
        try {
            // Uses the plain getData path for code 1011. getManufacturerApi asks for the same code
            // with the extra checkSwitch flag set to true.
            Object result = getData(1011);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getManufacturer() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getManufacturer: " + e.getMessage());
            return "";
        }
    }

    // get apimanufacturer
    public static String getManufacturerApi() {
        try {
            // Differs from getManufacturer only by calling getDataWithFlag, which appends true as
            // a second parameter to the type-14 event. The receiving side decides how that flag
            // changes the reply.
            Object result = getDataWithFlag(1011, true);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getManufacturerApi() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getManufacturerApi: " + e.getMessage());
            return "";
        }
    }

    // get language
    public static String getLanguage() {
        try {
            Object result = getData(1009);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getLanguage() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getLanguage: " + e.getMessage());
            return "";
        }
    }

    //get brand
    public static String getBrand() {
        try {
            Object result = getData(1002);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getBrand() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getBrand: " + e.getMessage());
            return "";
        }
    }

    // get rom version
    public static String getRomVersion() {
        try {
            Object result = getData(1019);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getRomVersion() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getRomVersion: " + e.getMessage());
            return "";
        }
    }

    // get model
    public static String getModel() {
        try {
            // The pairing is the reverse of the manufacturer getters: getModel uses the flagged
            // path for code 1013, while getModelDefault below uses plain getData.
            Object result = getDataWithFlag(1013, true);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getModel() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getModel: " + e.getMessage());
            return "";
        }
    }

    // get get model default
    public static String getModelDefault() {
        try {
            // Plain getData read of code 1013. Its log messages reuse the name getModel, so
            // warnings from both methods look alike in logs.
            Object result = getData(1013);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getModel() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getModel: " + e.getMessage());
            return "";
        }
    }

    // get root_stata
    public static boolean getRootState() {
        try {
            // Boolean read of code 2500. A null reply, a non-Boolean reply and an exception all
            // yield false, so a false result cannot be told apart from a failed lookup.
            Object result = getData(2500);
            if (result instanceof Boolean) {
                return (boolean) result;
            }
            Logger.warn(TAG, "getRootState() returned non-Boolean object: " + result);
            return false;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getRootState: " + e.getMessage());
            return false;
        }
    }

    // get mac
    public static String getMac() {
        try {
            Object result = getData(1010);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getMac() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getMac: " + e.getMessage());
            return "";
        }
    }

    //product
    public static String getProduct() {
        try {
            Object result = getData(1015);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getProduct() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getProduct: " + e.getMessage());
            return "";
        }
    }

    // get fingerprint
    public static String getFingerprint() {
        try {
            Object result = getData(1007);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getFingerprint() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getFingerprint: " + e.getMessage());
            return "";
        }
    }

    // get osversion
    public static String getOsVersionName() {
        try {
            Object result = getData(1014);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getOsVersionName() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getOsVersionName: " + e.getMessage());
            return "";
        }
    }

    // get ncid
    public static JSONObject getNcidBox() {
        try {
            // Unlike the String getters, this returns null rather than an empty value when code
            // 1029 yields anything other than a JSONObject, so callers must null-check.
            Object result = getData(1029);
            if (result instanceof JSONObject) {
                return (JSONObject) result;
            }
            Logger.warn(TAG, "getNcidBox() returned non-JSONObject object: " + result);
            return null;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getNcidBox: " + e.getMessage());
            return null;
        }
    }

    //local ssid
    public static String getLocalSsid() {
        try {
            Object result = getData(1608);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getLocalSsid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getLocalSsid: " + e.getMessage());
            return "";
        }
    }

    // local bssid
    public static String getLocalBssid() {
        try {
            Object result = getData(1601);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getLocalBssid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getLocalBssid: " + e.getMessage());
            return "";
        }
    }

    // get  time zone
    public static String getTimeZone() {
        try {
            Object result = getData(1026);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getTimeZone() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getTimeZone: " + e.getMessage());
            return "";
        }
    }

    // get screen size
    public static String getScreenSize() {
        try {
            // The fallback is "0" instead of an empty string, for both a wrong-type reply and an
            // exception.
            Object result = getData(1020);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getScreenSize() returned non-String object: " + result);
            return "0";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getScreenSize: " + e.getMessage());
            return "0";
        }
    }

    public static long getLong(String key) {
        return 0L;
    }

    // 获取oaid
    public static String getOaid() {
        try {
            Object result = getData(1900);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getOaid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getOaid: " + e.getMessage());
            return "";
        }
    }

    // get gaid
    public static String getGaid() {
        try {
            Object result = getData(1901);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getGaid() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getGaid: " + e.getMessage());
            return "";
        }
    }

    public static Bundle getGps() {
        try {
            // Does not go through getData. It sends event 19 with a single Boolean.FALSE
            // parameter, expects a Bundle back and returns null otherwise.
            Object result = CoreBridge.invoke(19, null, null, Boolean.FALSE);
            if (result instanceof Bundle) {
                return (Bundle) result;
            }
            Logger.warn(TAG, "getGps() returned non-Bundle object: " + result);
            return null;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getGps: " + e.getMessage());
            return null;
        }
    }

    // get nework operator
    public static String getNetworkOperator(String defualtval) {
        try {
            // Returns the caller's defualtval, not a fixed string, for a wrong-type reply or an
            // exception. getNetworkOperatorDefault passes an empty string.
            Object result = getData(1506);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getNetworkOperator() returned non-String object: " + result);
            return defualtval;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getNetworkOperator: " + e.getMessage());
            return defualtval;
        }
    }

    //get network operator default
    public static String getNetworkOperatorDefault() {
        return getNetworkOperator("");
    }

    // get network type
    public static String getIntNetworkType(String defualtval) {
        try {
            // Only a String reply for code 1504 is accepted. A reply of any other type, including
            // a numeric one, falls back to defualtval.
            Object result = getData(1504);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getIntNetworkType() returned non-Integer object: " + result);
            return defualtval;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getIntNetworkType: " + e.getMessage());
            return defualtval;
        }
    }

    public static JSONArray getJsonArrayData() {
        try {
            // Sends event 14 with code 1022 directly instead of through getData, so it relies on
            // its own catch. A null or non-JSONArray reply gives null.
            Object result = CoreBridge.invoke(14, null, null, 1022);
            if (result == null) {
                return null;
            }
            if (!(result instanceof JSONArray)) {
                return null;
            }
            return (JSONArray) result;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in sendAction: " + e.getMessage());
            return null;
        }
    }

    public static JSONObject getDeviceInfo(boolean canSync) {
        try {
            // Event 21 carries canSync as its only parameter. A successful JSONObject reply is
            // also written in full to the debug log.
            Object result = CoreBridge.invoke(21, null, null, canSync);
            if (result instanceof JSONObject) {
                Logger.debug(TAG, "getDeviceInfo: " + result);
                return (JSONObject) result;
            }
            Logger.warn(TAG, "getDeviceInfo() returned non-JSONObject object: " + result);
            return null;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getDeviceInfo: " + e.getMessage());
            return null;
        }
    }

    public static JSONObject getDeviceInfoDefault() {
        return getDeviceInfo(false);
    }

    // get imei
    public static String getImei(String defult) {
        try {
            // Reads code 2004 with a caller-chosen fallback; getImeiDefault supplies an empty
            // string.
            Object result = getData(2004);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getImei() returned non-String object: " + result);
            return defult;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getImei: " + e.getMessage());
            return defult;
        }
    }

    // get imei default
    public static String getImeiDefault() {
        return getImei("");
    }

    public static String getFirstBoot(String defualtval) {
        try {
            Object result = getData(1032);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getFirstBoot() returned non-String object: " + result);
            return defualtval;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getFirstBoot: " + e.getMessage());
            return defualtval;
        }
    }

    // get firstboot default
    public static String getFirstBootDefault() {
        return getFirstBoot("");
    }

    // get basebnad
    public static String getBaseBand() {
        try {
            // Plain read of code 2001. DataCollectorDefaultApi.getBaseBandApi calls this when its
            // flag is set and uses the flagged variant otherwise.
            Object result = getData(2001);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getBaseBand() returned non-String object: " + result);
            return "";
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getBaseBand: " + e.getMessage());
            return "";
        }
    }

    // get imsi
    public static String getImsi(String defualtval) {
        try {
            Object result = getData(2005);
            if (result instanceof String) {
                return (String) result;
            }
            Logger.warn(TAG, "getImsi() returned non-String object: " + result);
            return defualtval;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getImsi: " + e.getMessage());
            return defualtval;
        }
    }

    // get batt_state
    public static int getChargedStatus(int defualtval) {
        try {
            // Event 27 is expected to return a JSONObject. defualtval is used only when it does
            // not, or when the call throws.
            Object result = CoreBridge.invoke(27, null, null);
            if (result instanceof JSONObject) {
                JSONObject obj = (JSONObject) result;
                // When isCharging is true the result is plugged, or -1 if that key is absent. When
                // isCharging is false the result is always -1, whatever defualtval is. Example:
                // {isCharging:true, plugged:2} gives 2, {isCharging:false, plugged:2} gives -1,
                // and getChargedStatus(5) with a null reply gives 5.
                if (obj.optBoolean("isCharging")) {
                    return obj.optInt("plugged", -1);
                } else {
                    return -1;
                }
            }
            Logger.warn(TAG, "getChargedStatus() returned non-Integer object: " + result);
            return defualtval;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getChargedStatus: " + e.getMessage());
            return defualtval;
        }
    }
    //batt_state
    public static int getChargedStatusDefault() {
        return getChargedStatus(-1);
    }

    /**
     * Shared type-14 read used by most getters, with the code as the only extra parameter. Any
     * Throwable from the bridge is logged and turned into null, which the callers then treat like
     * a wrong-type reply.
     */
    public static Object getData(int code) {
        try {
            return CoreBridge.invoke(14, null, null, code);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getData: " + e.getMessage());
            return null;
        }
    }

    /**
     * Same as getData but appends checkSwitch after the code, so the receiver gets two parameters.
     * The log text still says getData.
     */
    public static Object getDataWithFlag(int code, boolean checkSwitch) {
        try {
            return CoreBridge.invoke(14, null, null, code, checkSwitch);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getData: " + e.getMessage());
            return null;
        }
    }

    // 获取所有应用包名
    public static List<String> getAppPackageNames() {
        try {
            // Event 20 takes no parameters. The cast is unchecked: only the List type is tested,
            // not its elements, so a list holding non-String items passes through and fails later
            // when an element is used as a String.
            Object result = CoreBridge.invoke(20, null, null);
            if (result instanceof List) {
                return (List<String>) result;
            }
            Logger.warn(TAG, "getAppPackageNames() returned non-List object: " + result);
            return null;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getAppPackageNames: " + e.getMessage());
            return null;
        }
    }

    // 获取指定包名的包信息
    public static PackageInfo getPackageInfo(String packageName, int flag) {
        try {
            // Casts the event-17 reply directly. A null reply is returned as null, and a reply of
            // another type throws ClassCastException, which the catch also turns into null.
            return (PackageInfo) CoreBridge.invoke(17, null, null, packageName, flag);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getPackageInfo: " + e.getMessage());
            return null;
        }
    }


    public static void sendAction(String action, Bundle bundle) {
        try {
            // Event 25 is the only call in this class that fills the action argument. The Bundle
            // goes along untouched.
            CoreBridge.invoke(25, action, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in sendAction: " + e.getMessage());
        }
    }

    public static void syncInfo(Bundle bundle) {
        try {
            Logger.debug(TAG, "si");
            // Sends event 15 with the caller's Bundle unchanged.
            CoreBridge.invoke(15, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in si: " + e.getMessage());
        }
    }

    //set channel
    public static void syncChannel(String channel) {
        try {
            Logger.debug(TAG, "syncChannel");
            Bundle bundle = new Bundle();
            bundle.putString(channelKey, channel);
            // syncUserConfig and the sync*State methods share event 11 with this call. They differ
            // only in which keys their Bundle carries.
            CoreBridge.invoke(11, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in syncChannel: " + e.getMessage());
        }
    }

    public static Object sendBundleAction(Bundle bundle, Object... params) {
        try {
            // Passing the params array into invoke's varargs reuses that same array rather than
            // wrapping it, so the receiver sees the caller's parameters one by one. The reply to
            // event 26 is returned, or null on error.
            return CoreBridge.invoke(26, null, bundle, params);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in sendAction: " + e.getMessage());
            return null;
        }
    }

    public static void init(Context context) {
        try {
            // Event 23 is sent with the caller's Context rather than the one
            // ContextProvider.getAppContext() would supply.
            CoreBridge.invokeWithContext(context, 23, null, null);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in init: " + e.getMessage());
        }
    }

    // addCallback
    private static void addCallback(Callback callback) {
        try {
            // Registration goes straight to ServiceManager via CoreBridge. Failures are logged and
            // swallowed, so initServerConfig still goes on to send its request if registration
            // fails.
            CoreBridge.addCallback(callback);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in addCallback: " + e.getMessage());
        }
    }

    public static void initServerConfig(Context context) {
        try {
            Logger.debug(TAG, "initServerConfig");
            String appKey = AppKeyReader.getAppKey(context);
            // An empty or null app key returns before the flag is touched, so a later call that
            // does find a key can still run the initialization.
            if (TextUtils.isEmpty(appKey)) {
                Logger.warn(TAG, "initServerConfig appKey: " + appKey);
                return;
            }
            // compareAndSet lets exactly one caller, even across threads, win the false-to-true
            // switch. The ConfigCallback is added before event 10 is sent, so it is already
            // registered when the request is dispatched.
            if (serverConfigInitialized.compareAndSet(false, true)) {
                JCommonHelper.addCallback(new ConfigCallback());
                JCommonHelper.initServerConfigImp(context, appKey, ConfigConstants.JVERSION_NAME, ConfigConstants.JVERSION);
            }
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in initServerConfig: " + e.getMessage());
        }
    }

    private static void initServerConfigImp(Context context, String appKey, String jversionName, int jversion) {
        try {
            Logger.debug(TAG, "initServerConfig imp");
            // These three Bundle keys are what event 10 receives; the version name and number come
            // from ConfigConstants via initServerConfig.
            Bundle bundle = new Bundle();
            bundle.putString("appKey", appKey);
            bundle.putString("jversion_name", jversionName);
            bundle.putInt("jversion", jversion);
            CoreBridge.invokeWithContext(context, 10, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in init: " + e.getMessage());
        }
    }

    public static void syncUserConfig(Bundle userConfig) {
        try {
            Logger.debug(TAG, "syncUserConfig");
            // Forwards the caller's Bundle unchanged as event 11, like the single-key sync methods
            // below.
            CoreBridge.invoke(11, null, userConfig);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in syncUserConfig: " + e.getMessage());
        }
    }

    // 同步授权状态
    public static void syncAuthState(boolean auth) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("auth", auth);
            CoreBridge.invoke(11, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in syncAuthState: " + e.getMessage());
        }
    }

    // 同步初始化状态
    public static void syncInitState(int initState) {
        try {
            Bundle bundle = new Bundle();
            // init_state is sent as a plain int; no range check is done here.
            bundle.putInt("init_state", initState);
            CoreBridge.invoke(11, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in syncInitState: " + e.getMessage());
        }
    }

    // 同步连接状态
    public static void syncConnectedState(boolean connected) {
        try {
            Logger.debug(TAG, "syncConnectedState");
            Bundle bundle = new Bundle();
            bundle.putBoolean("connected", connected);
            CoreBridge.invoke(11, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in syncConnectedState: " + e.getMessage());
        }
    }

    // 同步前后台状态
    public static void syncForegroundState(boolean isForeground) {
        try {
            Logger.debug(TAG, "syncForegroundState");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForeground", isForeground);
            CoreBridge.invoke(11, null, bundle);
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in syncForegroundState: " + e.getMessage());
        }
    }

    public static long getConfigSc(int id) {
        // optLong returns 0 when sc is missing or not a number, and a null config also gives 0, so
        // 0 covers both "no config" and a real zero. Example: {"sc":300} yields 300, and {} yields
        // 0.
        JSONObject jsonObject = JCommonHelper.getConfig(id);
        return jsonObject != null ? jsonObject.optLong("sc") : 0L;
    }

    public static JSONObject getConfig(int id) {
        try {
            // Direct cast of the event-24 reply. A non-JSONObject reply throws ClassCastException
            // and ends as null, and a null reply stays null.
            JSONObject result = (JSONObject) CoreBridge.invoke(24, null, null, id);
            Logger.debug(TAG, "getConfig: " + result);
            return result;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getConfig: " + e.getMessage());
            return null;
        }
    }

    /**
     * Same call as isConfigEnableById: both map to isConfigEnableWithUser(configId, true).
     */
    public static boolean isConfigEnable(int configId) {
        return isConfigEnableWithUser(configId, true);
    }

    public static boolean isConfigEnableWithUser(int configId, boolean useUserConfig) {
        // Uses a fixed flag set: useRegisterPro is true, and the foreground, frequency and count
        // checks are off.
        return isConfigEnable(configId, useUserConfig, true, false, false, false);
    }

    public static boolean isConfigEnableById(int configId) {
        return isConfigEnableWithUser(configId, true);
    }

    public static boolean isConfigEnableDefault(int configId, boolean useUserConfig) {
        // Differs from isConfigEnableWithUser only by turning useForeground on. Example:
        // isConfigEnableDefault(5, false) sends 5, false, true, true, false, false.
        return isConfigEnable(configId, useUserConfig, true, true, false, false);
    }

    @SuppressLint("DefaultLocale")
    public static boolean isConfigEnable(int configId, boolean useUserConfig, boolean useRegisterPro, boolean useForeground,
                                         boolean useMethodFrq, boolean useMethodCount) {
        try {
            Logger.debug(TAG, String.format("Checking isConfigEnable, params: configId=%d, useUserConfig=%b, useRegisterPro=%b, " +
                    "useForeground=%b, useMethodFrq=%b, useMethodCount=%b", configId, useUserConfig, useRegisterPro,
                    useForeground, useMethodFrq, useMethodCount));
            // The six values are positional event-18 parameters, so reordering them here changes
            // their meaning to the receiver. A non-Boolean reply or any exception gives false, so
            // a failed lookup reads as disabled.
            Object result = CoreBridge.invoke(18, null, null, configId, useUserConfig, useRegisterPro, useForeground, useMethodFrq, useMethodCount);
            if (result instanceof Boolean) {
                Logger.debug(TAG, "isConfigEnable result: " + result);
                return (Boolean) result;
            } else {
                Logger.warn(TAG, "isConfigEnable returned non-Boolean: " + result);
                return false;
            }
        } catch (Throwable e) {
            Logger.warn(TAG, String.format("Exception in isConfigEnable (configId=%d): %s", configId, e.getMessage()));
            return false;
        }
    }

    public static List<String> getAppList(int configId) {
        // Passes false for includeSystem.
        return getAppListFiltered(false, configId);
    }

    @SuppressWarnings("unchecked")
    public static List<String> getAppListFiltered(boolean includeSystem, int configId) {
        try {
            // Event 22 gets includeSystem, then configId. As with getAppPackageNames, only the
            // List type is checked, not its elements; null or any other type gives null.
            Object result = CoreBridge.invoke(22, null, null, includeSystem, configId);
            if (result == null) {
                return null;
            }
            if (result instanceof List<?>) {
                return (List<String>) result;
            }
            return null;
        } catch (Throwable e) {
            Logger.warn(TAG, "Exception in getAppList: " + e.getMessage());
            return null;
        }
    }

    /**
     * Single funnel to ServiceManager. Each call first logs the event type and action at debug
     * level. These methods do not catch, so their callers' try blocks handle any Throwable.
     */
    public static class CoreBridge {
        public static Object invoke(int type, String action, Bundle bundle, Object... params) {
            Logger.debug(TAG, "onEvent: " + type + ", action:" + action);
            // Uses the application context from ContextProvider, regardless of which context the
            // caller holds.
            return ServiceManager.onEvent(ContextProvider.getAppContext(), type, action, bundle, params);
        }

        public static Object invokeWithContext(Context context, int type, String action, Bundle bundle, Object... params) {
            Logger.debug(TAG, "onEvent c: " + type + ", action:" + action);
            return ServiceManager.onEvent(context, type, action, bundle, params);
        }

        public static void addCallback(Callback callback) {
            ServiceManager.addCallback(callback);
        }
    }

    /**
     * Lazy singleton whose configControlled flag picks the read path. When true, it uses the outer
     * class's plain getData reads; when false, it uses getDataWithFlag with checkSwitch true. The
     * flag is loaded once in the constructor and changed only by setConfigControl.
     */
    public static class DataCollectorDefaultApi {
        private static volatile DataCollectorDefaultApi instance;

        private boolean configControlled = false;
        private Context context = null;

        /**
         * Double-checked locking on the volatile instance. Only the first caller's context is
         * kept; contexts passed later are ignored.
         */
        public static DataCollectorDefaultApi getInstance(Context context) {
            if (instance == null) {
                synchronized (DataCollectorDefaultApi.class) {
                    if (instance == null) {
                        instance = new DataCollectorDefaultApi(context);
                    }
                }
            }
            return instance;
        }

        private DataCollectorDefaultApi(Context mContext) {
            this.context = mContext;
            // Reads the stored load_config entry for the current channel once. The value is cached
            // in configControlled and not re-read by later calls.
            ConfigItem<Boolean> item = createLoadConfigItem(mContext);
            configControlled = ConfigManager.get(mContext, item);
            Logger.debug("DataCollectorDefaultApi", "isConfigControl:" + configControlled);
        }

        private static ConfigItem<Boolean> createLoadConfigItem(Context context) {
            // The storage field name ends with the channel string, so each channel has its own
            // entry. A null channel becomes the suffix "null" through string concatenation.
            String channel = ChannelUtil.getChannel(context);
            String filed = "cn.jiguang.sdk.common.core_middle_common_" + channel;
            String key = "load_config";
            return new ConfigItem<>(filed, key, false);
        }

        public void setConfigControl() {
            Logger.debug("DataCollectorDefaultApi", "setConfigControl:" + configControlled);
            // One-way switch. Once true it returns early; otherwise it stores true through
            // ConfigManager and then updates the field. Nothing in this class sets it back to
            // false.
            if (configControlled) return;
            ConfigItem<Boolean> item = createLoadConfigItem(context);
            ConfigManager.set(context, item.withValue(true));
            configControlled = true;
        }

        public boolean isConfigControl() {
            return configControlled;
        }

        public String getBaseBandApi() {
            // With the flag set, this is the outer getBaseBand, a plain read of code 2001;
            // otherwise the flagged read below runs.
            if (configControlled) return JCommonHelper.getBaseBand();
            Logger.debug("DataCollectorDefaultApi", "getBaseBandApi:" + configControlled);
            return getBaseBandApi2();
        }

        private static String getBaseBandApi2() {
            try {
                Logger.debug("DataCollectorDefaultApi", "getBaseBandApi");
                // Flagged read of code 2001 with checkSwitch true. Returns an empty string on any
                // wrong-type reply or error.
                Object result = getDataWithFlag(2001, true);
                if (result instanceof String) {
                    return (String) result;
                }
                Logger.warn("DataCollectorDefaultApi", "getBaseBandApi() returned non-String object: " + result);
                return "";
            } catch (Throwable e) {
                Logger.warn("DataCollectorDefaultApi", "Exception in getBaseBandApi: " + e.getMessage());
                return "";
            }
        }

        public String getAndroidId() {
            if (configControlled) {
                return JCommonHelper.getAndroidId();
            } else {
                return getAndroidIdApi2();
            }
        }

        private static String getAndroidIdApi2() {
            try {
                Logger.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                // Same flagged pattern for code 1001, with the same empty-string fallback as the
                // outer getAndroidId.
                Object result = getDataWithFlag(1001, true);
                if (result instanceof String) {
                    return (String) result;
                }
                Logger.warn("DataCollectorDefaultApi", "getAndroidIdApi() returned non-String object: " + result);
                return "";
            } catch (Throwable e) {
                Logger.warn("DataCollectorDefaultApi", "Exception in getAndroidIdApi: " + e.getMessage());
                return "";
            }
        }

        public String getResolution() {
            if (configControlled) {
                return JCommonHelper.getResolution();
            } else {
                Logger.debug("DataCollectorDefaultApi", "getResolutioneApi:" + configControlled);
                return getResolutionApi();
            }
        }

        private static String getResolutionApi() {
            try {
                Logger.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                // Keeps the "0*0" fallback of the outer getResolution, so both paths return the
                // same value on failure.
                Object result = getDataWithFlag(1017, true);
                if (result instanceof String) {
                    return (String) result;
                }
                Logger.warn("DataCollectorDefaultApi", "getResolutioneApi() returned non-String object: " + result);
                return "0*0";
            } catch (Throwable e) {
                Logger.warn("DataCollectorDefaultApi", "Exception in getResolutioneApi: " + e.getMessage());
                return "0*0";
            }
        }
    }
}
