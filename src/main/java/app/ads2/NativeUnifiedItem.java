package app.ads2;

import convert.ValueConverter;

import core.BaseFunctionHandler;
import params.ParamReader;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Map;
import java.util.function.Function;

import ad.banner.bridge.NativeAdHolder;

/**
 * One self-rendered ad of the source (40036/40037). It answers the commands of NativeExpressItem
 * that a self-rendered ad has: 40003/40004 price and level, 40021 pattern type, 40032/40033 title
 * and description, 40007 bid, 40013/40014 win and loss, 40015 extra info, 40035 its view (the ad
 * bound in a container made in the source's context), 40011/40012 destroy and destroyed. Its
 * exposure (60009) and click (60004) go to the function given by 40009.
 */
public class NativeUnifiedItem extends BaseFunctionHandler {
    public final NativeUnifiedADData adData;
    public final Context context;
    public Function callback;
    public volatile boolean destroyed = false;
    public NativeAdContainer view;

    public NativeUnifiedItem(NativeUnifiedADData data, Context context) {
        adData = data;
        this.context = context;
        data.setNativeAdEventListener(new CallbackDispatcher(this, 25));
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final Object applyFunction(int key, SparseArray params, Class cls) {
        switch (key) {
            case 40003:
                return adData.getECPM();
            case 40004:
                return adData.getECPMLevel();
            case 40021:
                return adData.getAdPatternType();
            case 40032:
                return adData.getTitle();
            case 40033:
                return adData.getDesc();
            case 40015:
                return adData.getExtraInfo();
            case 40012:
                return destroyed;
            case 40035:
                if (view == null && context != null) {
                    view = NativeAdHolder.bindView(context, adData, null);
                }
                return view;
            case 40009:
                callback = ParamReader.asFunction(ParamReader.readOrDefault(params.get(50009), Object.class, null));
                break;
            case 40007:
                adData.setBidECPM((int) ParamReader.readOrDefault(params.get(50007), Integer.class, 0));
                break;
            case 40013:
                adData.sendWinNotification((int) ParamReader.readOrDefault(params.get(50007), Integer.class, 0));
                break;
            case 40014:
                Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
                // As for the express items, a reason of zero or less sends no loss notification.
                int reason = extras == null ? 0 : ValueConverter.toInt(extras.get("bidding_lose_reason"));
                if (reason > 0) {
                    adData.sendLossNotification(0, reason, null);
                }
                break;
            case 40011:
                destroyed = true;
                adData.destroy();
                break;
            default:
                break;
        }
        return null;
    }
}
