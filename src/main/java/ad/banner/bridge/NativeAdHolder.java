package ad.banner.bridge;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import bridge.BaseAdLoader;
import config.VideoConfig;
import convert.ValueConverter;
import handler.AdHandler;
import params.ParamReader;

/** A self-rendered GDT ad, and the host's commands to it. */
public final class NativeAdHolder extends AdHandler {
    public final NativeUnifiedADData adData;
    public final String tag;

    public NativeAdHolder(VideoConfig config, Function callback, NativeUnifiedADData adData) {
        super(config, callback);
        this.adData = adData;
        this.tag = "gdt native " + adData.getTitle();
        adData.setNativeAdEventListener(new NativeAdEventForwarder(this));
    }

    /** Registers each loaded ad with the host under its own function, priced as the loader asks; or reports the error. */
    public static void register(BaseAdLoader loader, VideoConfig config, List<NativeUnifiedADData> ads, AdError error) {
        if (ads == null || ads.isEmpty()) {
            loader.reportError(error != null ? error.getErrorCode() : 80001, error != null ? error.getErrorMsg() : "暂无广告");
            return;
        }
        for (NativeUnifiedADData data : ads) {
            NativeAdHolder holder = new NativeAdHolder(config, loader.getAdFunction(), data);
            if (loader.isReady()) {
                holder.applyEcpm(Math.max(data.getECPM(), 0));
            } else if (loader.isValid()) {
                holder.applyEcpmLevel(data.getECPMLevel());
            }
            loader.register(holder, holder.callback);
        }
    }

    public String getRequestId() {
        Object requestId = adData.getExtraInfo().get("request_id");
        return requestId == null ? null : requestId.toString();
    }

    @Override
    public Object applyFunction(int id, SparseArray params, Class type) {
        if (id == 8109) {
            new NativeAdTask(this, 0).run();
        } else if (id == 8142 && params.get(8006) instanceof Map) {
            new NativeAdTask(this, 1).run();
        } else if (id == 8144 && params.get(8006) instanceof Map) {
            int reason = ValueConverter.toInt(((Map) params.get(8006)).get("bidding_lose_reason"));
            if (reason != -1) {
                adData.sendLossNotification(0, reason, null);
            }
        } else if (id == 8121) {
            return isReadyStatusForProto2((Integer) new NativeAdStatusCallable(this, 0).call(), params, type);
        } else if (id == 8147) {
            return new NativeAdStatusCallable(this, 1).call();
        }
        return ParamReader.defaultValue(type);
    }
}
