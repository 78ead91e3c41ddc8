/*
 * Handles numbered calls through applyFunction; for call 8240 it turns its SparseArray parameters
 * into a SettingsReader, stores it in config, announces itself to the reader's event factory and
 * then hands control to the subclass through initialize. Every call, 8240 included, ends by
 * returning whatever handleFallback produces. reportTiming, notifyReady and notifyInitFailure all
 * read this.config, so they need config to be set first, normally by an earlier 8240 call; while
 * it is still null they throw NullPointerException. Each outgoing message is a fresh SparseArray
 * given to the event factory Function, and nothing is sent when that Function is null.
 */
package bridge;

import config.SettingsReader;
import core.BaseFunctionHandler;
import convert.ValueConverter;
import events.AdEventFactory;
import params.ParamReader;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.json.JSONObject;

public abstract class CallbackBridge extends BaseFunctionHandler {
    public SettingsReader config;

    /**
     * In this class it is called only at the end of call 8240, after config has been assigned, so
     * the subclass can read settings from either the argument or the field.
     */
    public abstract void initialize(Context context, SettingsReader reader);

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final Object applyFunction(int id, SparseArray param, Class returnType) {
        switch (id) {
            // 8240：解析初始化配置，通知回调后执行初始化
            case 8240:
                // When 8009 yields nothing, ctx takes the null default given here and initialize
                // receives null.
                Context ctx = (Context) ParamReader.readOrDefault(param.get(8009), Context.class, null);
                SparseArray settingsData = ValueConverter.toSparseArray(ParamReader.readOrDefault(param.get(8424), Object.class, null));
                SettingsReader reader = new SettingsReader(0);
                // Without data under 8424 the reader keeps only what its constructor set, and the
                // nested sections under 8457 (extraSettings) and 8475 (settings) are left
                // unassigned.
                if (settingsData != null) {
                    reader.ids = settingsData;
                    Object customValue = ParamReader.readOrDefault(settingsData.get(8457), Object.class, null);
                    if (customValue != null) {
                        reader.extraSettings = ValueConverter.toSparseArray(customValue);
                    }
                    Object extraValue = ParamReader.readOrDefault(settingsData.get(8475), Object.class, null);
                    if (extraValue != null) {
                        reader.settings = ValueConverter.toSparseArray(extraValue);
                    }
                }

                // 以下读取的配置值均未被使用
                if (reader.ids != null) {
                    ((Boolean) ParamReader.readOrDefault(reader.ids.get(1), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                if (reader.ids != null) {
                    ((Boolean) ParamReader.readOrDefault(reader.ids.get(1), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                boolean hasSettings = reader.hasSettings();
                SparseArray baseData = reader.ids;
                if (hasSettings) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8010), String.class, null);
                }
                reader.getAppKey();
                if (reader.hasSettings()) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8), String.class, null);
                }
                if (reader.hasSettings()) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8003), String.class, null);
                }
                if (reader.hasSettings()) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8005), String.class, null);
                }
                Objects.toString(reader.getEventFactory());
                if (reader.hasSettings()) {
                    int value = (Integer) ParamReader.readOrDefault(baseData.get(7), Integer.class, 0);
                }
                if (baseData != null) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8410), String.class, null);
                }
                if (reader.ids != null) {
                    String value = (String) ParamReader.readOrDefault(reader.ids.get(8411), String.class, null);
                }
                if (baseData != null) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8413), String.class, null);
                }
                if (baseData != null) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8414), String.class, null);
                }
                if (baseData != null) {
                    String value = (String) ParamReader.readOrDefault(baseData.get(8417), String.class, null);
                }
                Objects.toString(reader.ids != null ? (Map) ParamReader.readOrDefault(reader.ids.get(8425), Map.class, null) : new HashMap());
                reader.applySettings();
                SparseArray customData = reader.extraSettings;
                if (customData != null) {
                    boolean flag = (Boolean) ParamReader.readOrDefault(customData.get(8458), Boolean.class, Boolean.FALSE);
                }
                if (customData != null) {
                    String value = (String) ParamReader.readOrDefault(customData.get(8459), String.class, null);
                }
                if (customData != null) {
                    String value = (String) ParamReader.readOrDefault(customData.get(8460), String.class, null);
                }
                if (customData != null) {
                    boolean flag = (Boolean) ParamReader.readOrDefault(customData.get(8461), Boolean.class, Boolean.FALSE);
                }
                Objects.toString(customData != null ? (Map) ParamReader.readOrDefault(customData.get(8462), Map.class, null) : new HashMap());
                Objects.toString(customData != null ? (JSONObject) ParamReader.readOrDefault(customData.get(8463), JSONObject.class, null) : null);
                if (customData != null) {
                    String value = (String) ParamReader.readOrDefault(customData.get(8464), String.class, null);
                }
                if (customData != null) {
                    boolean flag = (Boolean) ParamReader.readOrDefault(customData.get(8465), Boolean.class, Boolean.FALSE);
                }
                if (customData != null) {
                    boolean flag = (Boolean) ParamReader.readOrDefault(customData.get(8466), Boolean.class, Boolean.FALSE);
                }
                if (customData != null) {
                    boolean flag = (Boolean) ParamReader.readOrDefault(customData.get(8467), Boolean.class, Boolean.FALSE);
                }
                // config is assigned before the 8266 message and before initialize, so a listener
                // or subclass that calls reportTiming, notifyReady or notifyInitFailure during
                // either of them finds it set.
                this.config = reader;
                Function<SparseArray, Object> function = reader.getEventFactory();
                if (function != null) {
                    SparseArray bridgeMessage = new SparseArray();
                    AdEventFactory.fill(8266, bridgeMessage, -99999987, -99999985, Void.class);
                    // The handler itself goes under key 8021 so the receiver can call back into
                    // it; notifyReady uses the same key.
                    bridgeMessage.put(8021, this);
                    function.apply(bridgeMessage);
                }
                this.initialize(ctx, this.config);
                break;
        }
        // Also reached after case 8240, because break only leaves the switch, so handleFallback's
        // result is the result of every call.
        return this.handleFallback(id, param, returnType);
    }

    /**
     * The default returns null for every id; subclasses override it to handle ids other than 8240
     * or to return a value after initialization.
     */
    public Object handleFallback(int id, SparseArray param, Class returnType) {
        return null;
    }

    /**
     * Sends message 8270 with the caller's type under 8557 and the two times under 8555 and 8556
     * as given; for example, type 1 with 1000 and 1250 arrives as exactly those three values.
     */
    public final void reportTiming(int type, long startTime, long endTime) {
        Function<SparseArray, Object> function = this.config.getEventFactory();
        if (function != null) {
            SparseArray bridgeMessage = new SparseArray();
            AdEventFactory.fill(8270, bridgeMessage, -99999987, -99999985, Void.class);
            bridgeMessage.put(8557, type);
            bridgeMessage.put(8555, startTime);
            bridgeMessage.put(8556, endTime);
            function.apply(bridgeMessage);
        }
    }

    public final void notifyReady() {
        Function<SparseArray, Object> function = this.config.getEventFactory();
        if (function != null) {
            SparseArray bridgeMessage = new SparseArray();
            AdEventFactory.fill(8122, bridgeMessage, -99999987, -99999985, Void.class);
            bridgeMessage.put(8021, this);
            function.apply(bridgeMessage);
        }
    }

    public final void notifyInitFailure() {
        Function<SparseArray, Object> function = this.config.getEventFactory();
        if (function != null) {
            SparseArray errorInfo = new SparseArray();
            // The error carries code 80000, a fixed message and false under -999903.
            errorInfo.put(-999903, false);
            errorInfo.put(-999900, 80000);
            errorInfo.put(-999901, "gdt init fail");
            SparseArray bridgeMessage = new SparseArray();
            // The message type 8123 and Void.class are put directly under the two keys that the
            // other senders pass to AdEventFactory.fill.
            bridgeMessage.put(-99999987, 8123);
            bridgeMessage.put(-99999985, Void.class);
            bridgeMessage.put(8022, new CallbackDispatcher(ValueConverter.shared, 12));
            // The same errorInfo object is attached under both -999902 and -99999979, so a change
            // made through one key is seen through the other.
            bridgeMessage.put(-999902, errorInfo);
            bridgeMessage.put(-99999979, errorInfo);
            function.apply(bridgeMessage);
        }
    }
}
