/*
 * Wraps one self-rendered native ad for the host. register makes one holder per loaded ad, prices
 * it and registers it with the loader, or reports an error for a null or empty list. applyFunction
 * answers the host's ids. 6081 builds the view through bindView once and caches it. 8109, 8142 and
 * 8147 go to NativeAdTask or NativeAdStatusCallable, 8144 sends a loss notice, and 8121 converts
 * the ready status.
 */
package ad.banner.bridge;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import bridge.BaseAdLoader;
import config.VideoConfig;
import convert.ValueConverter;
import handler.AdHandler;
import params.ParamReader;

/** A self-rendered GDT ad, and the host's commands to it; its view (6081) is made in context. */
public final class NativeAdHolder extends AdHandler {
    public final NativeUnifiedADData adData;
    public final String tag;
    public final Context context;
    public final FrameLayout.LayoutParams logoParams;
    /**
     * Built on the first 6081 call and reused after that; it stays null when the holder has no
     * context.
     */
    public NativeAdContainer view;

    public NativeAdHolder(VideoConfig config, Function callback, NativeUnifiedADData adData, Context context, FrameLayout.LayoutParams logoParams) {
        super(config, callback);
        this.adData = adData;
        this.context = context;
        this.logoParams = logoParams;
        this.tag = "gdt native " + adData.getTitle();
        // The ad's events go to a forwarder bound to this holder from the moment it is
        // constructed.
        adData.setNativeAdEventListener(new NativeAdEventForwarder(this));
    }

    /**
     * Registers each loaded ad with the host under its own function, priced as the loader asks, its
     * view to be made in context with the logo at logoParams (the SDK's place when null); or
     * reports the error.
     */
    public static void register(BaseAdLoader loader, VideoConfig config, List<NativeUnifiedADData> ads, AdError error,
            Context context, FrameLayout.LayoutParams logoParams) {
        // A null or empty list counts as a failure, and with no error object code 80001 is
        // reported.
        if (ads == null || ads.isEmpty()) {
            loader.reportError(error != null ? error.getErrorCode() : 80001, error != null ? error.getErrorMsg() : "暂无广告");
            return;
        }
        for (NativeUnifiedADData data : ads) {
            // Each holder gets the loader's ad function as its callback, and all share the same
            // context and logo params.
            NativeAdHolder holder = new NativeAdHolder(config, loader.getAdFunction(), data, context, logoParams);
            if (loader.isReady()) {
                // A ready loader gets the eCPM floored at 0, otherwise a valid loader gets the
                // level, and otherwise nothing is applied.
                holder.applyEcpm(Math.max(data.getECPM(), 0));
            } else if (loader.isValid()) {
                holder.applyEcpmLevel(data.getECPMLevel());
            }
            loader.register(holder, holder.callback);
        }
    }

    /** A view holding the ad: its title (the click view) in a container the ad is bound in. */
    public static NativeAdContainer bindView(Context context, NativeUnifiedADData data, FrameLayout.LayoutParams logoParams) {
        NativeAdContainer container = new NativeAdContainer(context);
        TextView title = new TextView(context);
        title.setText(data.getTitle());
        container.addView(title);
        // Only the title is registered as a click view.
        data.bindAdToView(context, container, logoParams, Collections.singletonList(title));
        return container;
    }

    public String getRequestId() {
        Object requestId = adData.getExtraInfo().get("request_id");
        // A missing request_id gives null rather than a string.
        return requestId == null ? null : requestId.toString();
    }

    @Override
    public Object applyFunction(int id, SparseArray params, Class type) {
        if (id == 6081) {
            // With no context no view is built, and null is returned.
            if (view == null && context != null) {
                view = bindView(context, adData, logoParams);
            }
            return view;
        } else if (id == 8109) {
            new NativeAdTask(this, 0).run();
        } else if (id == 8142 && params.get(8006) instanceof Map) {
            new NativeAdTask(this, 1).run();
        } else if (id == 8144 && params.get(8006) instanceof Map) {
            int reason = ValueConverter.toInt(((Map) params.get(8006)).get("bidding_lose_reason"));
            // A reason of -1 sends no loss notice.
            if (reason != -1) {
                adData.sendLossNotification(0, reason, null);
            }
        } else if (id == 8121) {
            // The callable's Integer status goes through readyStatusAs so that it matches the
            // requested type.
            return readyStatusAs((Integer) new NativeAdStatusCallable(this, 0).call(), params, type);
        } else if (id == 8147) {
            return new NativeAdStatusCallable(this, 1).call();
        }
        // Unknown ids, and handled ids with no result of their own, return the type's default
        // value.
        return ParamReader.defaultValue(type);
    }
}
