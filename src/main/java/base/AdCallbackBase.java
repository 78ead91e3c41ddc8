package base;

import android.util.SparseArray;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import core.BaseFunctionHandler;
import events.AdEventFactory;
import params.ParamReader;
import request.AdRequestParams;

/**
 * One loaded Kuaishou ad as the mediation SDK sees it: it answers the host's commands
 * (applyFunction) and sends the ad's events to the ad's own host function, callback. Its values
 * (get) hold its price once bid for.
 */
public abstract class AdCallbackBase extends BaseFunctionHandler {
    public final AdRequestParams params;
    public Function callback;
    public boolean loaded;
    private final SparseArray values = new SparseArray();

    protected AdCallbackBase(AdRequestParams params, Function callback) {
        this.params = params;
        this.callback = callback;
    }

    /** The ad has loaded. */
    public final void markLoaded() {
        loaded = true;
    }

    /** The ad's bid price (8016). */
    public final void setEcpm(double ecpm) {
        values.put(8016, ecpm);
    }

    /** A ready status, 2 ready or 4 not, as the class the host asks for: a Boolean, or the Integer itself. */
    public final Object readyStatusAs(Integer status, SparseArray params, Class type) {
        return type == Boolean.class || type == boolean.class ? Boolean.valueOf(status == 2) : status;
    }

    @Override
    public SparseArray get() {
        return values;
    }

    /** The ad's request id, "llsid" of its media extras. */
    public static String getLlsid(BaseKSAd ad) {
        Object llsid = ad != null ? ad.getMediaExtraInfo().get("llsid") : null;
        return llsid != null ? llsid.toString() : null;
    }

    /** What a read on the task thread gives within 500 ms, else null. */
    public static Object await(Future future) {
        try {
            return future.get(500L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The commands every Kuaishou ad answers alike: 8120 gone, 8121 ready status, 8147 request id,
     * 8142 bid won and 8144 bid lost (the bid map under 8006, for an SDK that takes them).
     */
    protected final Object answer(BaseKSAd ad, int id, SparseArray args, Class type) {
        Map bid = (Map) ParamReader.readOrDefault(args.get(8006), Map.class, null);
        switch (id) {
            case 8120:
                return ad == null;
            case 8121:
                return readyStatusAs(ad != null && ad.isAdEnable() ? 2 : 4, args, type);
            case 8147:
                return getLlsid(ad);
            case 8142:
                if (bid != null && AdMediaUtils.hasSetBidEcpmMethod(ad)) {
                    ad.setBidEcpm(AdMediaUtils.getBidEcpm(bid), AdMediaUtils.getLossBidEcpm(bid));
                }
                break;
            case 8144:
                if (bid != null && AdMediaUtils.hasReportAdExposureFailedMethod(ad)) {
                    AdExposureFailedReason reason = new AdExposureFailedReason();
                    reason.setWinEcpm(AdMediaUtils.getBidEcpmAsInt(bid));
                    reason.setAdnType(AdMediaUtils.getAdType(bid));
                    reason.setAdnName(AdMediaUtils.getAdnName(bid));
                    ad.reportAdExposureFailed(AdMediaUtils.getFailureCode(bid), reason);
                }
                break;
            default:
                break;
        }
        return ParamReader.defaultValue(type);
    }

    /** Sends an event to the ad's host function: its id, then its arguments as key and value pairs. */
    protected final void send(int id, Object... keyValues) {
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(id, event, -99999987, -99999985, Void.class);
            for (int i = 0; i < keyValues.length; i += 2) {
                event.put((Integer) keyValues[i], keyValues[i + 1]);
            }
            callback.apply(event);
        }
    }

    /** Hands the ad to its host function (8128, under 8035). */
    protected final void register() {
        send(8128, 8035, this);
    }
}
