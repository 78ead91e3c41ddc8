/*
 * Wraps one loaded template ad view and answers function ids for it: bid values, title and
 * description, rendering, bidding notifications and destruction. NativeExpressListener.onADLoaded
 * creates each item and registers it in the manager's adViewMap. Reads fall back to a default when
 * the view or its bound data is null. The listener finds the item by its view and sends the view's
 * events to callback, which 40009 sets. Both 40011 and a closed view set destroyed and take the
 * entry out of the map.
 */
package app.ads2;

import convert.ValueConverter;

import core.BaseFunctionHandler;
import params.ParamReader;
import com.bumptech.glide.AdMediaUtils;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class NativeExpressItem extends BaseFunctionHandler {
    /**
     * Final, so one item serves one view for its whole life.
     */
    public final NativeExpressADView adView;
    /**
     * Owner whose adViewMap holds this item; 40011 uses it to unregister the item.
     */
    public final NativeAdManager manager;
    /**
     * Receives this view's click, exposure, render and close results from NativeExpressListener.
     * It is null until 40009.
     */
    public Function callback;
    /**
     * Set by 40011 or by NativeExpressListener.onADClosed. Volatile, so a write from one thread is
     * seen by a 40012 call on another.
     */
    public volatile boolean destroyed = false;

    public NativeExpressItem(NativeAdManager manager, NativeExpressADView view) {
        this.manager = manager;
        adView = view;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    // Calls are dispatched by numeric function id; arguments are read from params by key.
    @Override
    public final Object applyFunction(int key, SparseArray params, Class cls) {
        // 40003: the bound data's eCPM, or 0 when the view or its data is missing.
        if (key == 40003) {
            int cpm = 0;
            if (adView != null) {
                AdData data = adView.getBoundData();
                if (data != null) {
                    cpm = data.getECPM();
                }
            }
            AdMediaUtils.logCurrentThreadName();
            return cpm;
        } else if (key == 40004) {
            String cpm = "";
            if (adView != null) {
                AdData data = adView.getBoundData();
                if (data != null) {
                    cpm = data.getECPMLevel();
                }
            }
            AdMediaUtils.logCurrentThreadName();
            return cpm;
        } else if (key == 40021) {
            // 40021: stays 4 when the view or its bound data is missing.
            int type = 4;
            if (adView != null) {
                AdData data = adView.getBoundData();
                if (data != null) {
                    type = data.getAdPatternType();
                }
            }
            AdMediaUtils.logCurrentThreadName();
            return type;
        } else if (key == 40022) {
            AdMediaUtils.logCurrentThreadName();
            if (adView != null) {
                // 40022: the view's media events go to a dispatcher built on this item.
                adView.setMediaListener(new CallbackDispatcher(this, 22));
            }
        } else if (key == 40032) {
            String title = "";
            if (adView != null) {
                AdData data = adView.getBoundData();
                if (data != null) {
                    title = data.getTitle();
                }
            }
            AdMediaUtils.logCurrentThreadName();
            return title;
        } else if (key == 40033) {
            String desc = "";
            if (adView != null) {
                AdData data = adView.getBoundData();
                if (data != null) {
                    desc = data.getDesc();
                }
            }
            AdMediaUtils.logCurrentThreadName();
            return desc;
        } else if (key == 40034) {
            AdMediaUtils.logCurrentThreadName();
            if (adView != null) {
                // 40034: the outcome arrives later through NativeExpressListener.onRenderSuccess
                // or onRenderFail, which look this item up by its view.
                adView.render();
            }
        } else if (key == 40007) {
            if (adView != null) {
                // 40007: the bid from 50007 defaults to 0. It is read only when a view exists.
                int bidEcpm = (int) ParamReader.readOrDefault(params.get(50007), Integer.class, 0);
                AdMediaUtils.logCurrentThreadName();
                adView.setBidECPM(bidEcpm);
            }
        } else if (key == 40035) {
            Objects.toString(adView);
            AdMediaUtils.logCurrentThreadName();
            // 40035: returns the view itself, which may be null.
            return adView;
        } else if (key == 40011) {
            AdMediaUtils.logCurrentThreadName();
            // 40011: destroyed is set first, so 40012 reports true before cleanup finishes. The
            // map entry is removed before the view is destroyed, so later listener events for this
            // view find no item.
            destroyed = true;
            if (manager != null) {
                ConcurrentHashMap<NativeExpressADView, NativeExpressItem> viewMap = manager.adViewMap;
                if (viewMap != null) {
                    viewMap.remove(adView);
                }
            }
            if (adView != null) {
                adView.destroy();
            }
        } else if (key == 40012) {
            AdMediaUtils.logCurrentThreadName();
            return destroyed;
        } else if (key == 40013) {
            // 40013: reports a win with the bid from 50007, which is 0 when absent.
            int bidEcpm = (int) ParamReader.readOrDefault(params.get(50007), Integer.class, 0);
            AdMediaUtils.logCurrentThreadName();
            if (adView != null) {
                adView.sendWinNotification(bidEcpm);
            }
        } else if (key == 40014) {
            Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            if (extras != null) {
                if (adView != null) {
                    int reason = ValueConverter.toInt(extras.get("bidding_lose_reason"));
                    // 40014: a loss is sent only for a positive bidding_lose_reason. For example,
                    // 1 sends sendLossNotification(0, 1, null), while 0 or a negative value sends
                    // nothing.
                    if (reason > 0) {
                        adView.sendLossNotification(0, reason, null);
                    }
                }
            }
        } else if (key == 40009) {
            // 40009: replaces callback. No other id changes it here.
            callback = ParamReader.asFunction(ParamReader.readOrDefault(params.get(50009), Object.class, null));
        } else if (key == 40015) {
            Map<String, Object> infos = null;
            if (adView != null) {
                infos = adView.getExtraInfo();
            }
            Objects.toString(infos);
            AdMediaUtils.logCurrentThreadName();
            return infos;
        }
        // Ids without their own return, and unknown ids, return null.
        return null;
    }
}
