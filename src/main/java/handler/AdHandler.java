package handler;

import android.util.SparseArray;

import com.qq.e.comm.pi.LADI;

import java.util.Map;
import java.util.function.Function;

import bridge.BaseAdLoader;
import config.VideoConfig;
import convert.ValueConverter;
import core.BaseFunctionHandler;
import params.ParamReader;

/**
 * Base of the GDT ad holders: the host talks to a loaded ad through it, and the ad's events go to
 * callback, the ad's own function on the host side.
 */
public abstract class AdHandler extends BaseFunctionHandler {
    public final VideoConfig config;
    public final Function callback;
    private double bidPrice;
    private String bidLevel;
    private int adType;

    public AdHandler(VideoConfig config, Function callback) {
        this.config = config;
        this.callback = callback;
    }

    public final void applyEcpm(double price) {
        bidPrice = price;
    }

    public final double getBidPrice() {
        return bidPrice;
    }

    public final void applyEcpmLevel(String level) {
        bidLevel = level;
    }

    public final void setAdType(int type) {
        adType = type;
    }

    /** The ad's values for the host: its price (8016) and material type (8060), as the Kuaishou ads give them. */
    @Override
    public SparseArray get() {
        SparseArray values = new SparseArray();
        values.put(8016, bidPrice);
        values.put(8060, adType);
        return values;
    }

    /** A ready status, 2 (ready) or 4 (not ready), as the host asked for it: a Boolean or the number. */
    public static Object readyStatusAs(int status, SparseArray args, Class type) {
        return type == Boolean.class || type == boolean.class ? status == 2 : status;
    }

    /**
     * The commands a loaded ad answers alike: 8121 ready status, 8120 gone, 8147 request id, 8142
     * bid won at the price (when the loader's host says ready) and 8144 bid lost, with the bid map
     * under 8006.
     */
    public static Object answer(LADI ad, BaseAdLoader loader, double price, int id, SparseArray params, Class type) {
        Map extras = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
        if (id == 8121) {
            return readyStatusAs(ad != null && ad.isValid() ? 2 : 4, params, type);
        } else if (id == 8120) {
            return ad == null;
        } else if (id == 8147) {
            Object requestId = ad == null ? null : ad.getExtraInfo().get("request_id");
            return requestId == null ? null : requestId.toString();
        } else if (id == 8142 && extras != null && ad != null && loader.isReady()) {
            ad.sendWinNotification((int) price);
        } else if (id == 8144 && extras != null && ad != null) {
            int reason = ValueConverter.toInt(extras.get("bidding_lose_reason"));
            if (reason != -1) {
                ad.sendLossNotification(0, reason, null);
            }
        }
        return ParamReader.defaultValue(type);
    }
}
