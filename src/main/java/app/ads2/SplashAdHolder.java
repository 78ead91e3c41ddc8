/*
 * Wraps one SplashAD and its SplashAdContext and answers function ids for it. These cover bid
 * values, showing in a given ViewGroup normally or full screen, validity, bidding notifications
 * and extra info. 40011 drops the ad and clears the context's holder field along with this
 * object's container reference. After that, every ad call is skipped and 40012 reports true. The
 * callback set by 40009 is only stored; nothing in this class calls it.
 */
package app.ads2;

import convert.ValueConverter;

import core.BaseFunctionHandler;
import params.ParamReader;
import com.bumptech.glide.AdMediaUtils;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class SplashAdHolder extends BaseFunctionHandler {
    /**
     * Null after 40011.
     */
    public SplashAD splashAd;
    /**
     * 40011 clears both this reference and the context's holder field.
     */
    public SplashAdContext container;
    public Function callback;

    public SplashAdHolder(SplashAD ad, SplashAdContext context) {
        splashAd = ad;
        container = context;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    // Calls are dispatched by numeric function id; arguments are read from params by key.
    @Override
    public final Object applyFunction(int key, SparseArray params, Class cls) {
        if (key == 40003) {
            // 40003: -1 when the ad is cleared.
            int cpm = -1;
            if (splashAd != null) {
                cpm = splashAd.getECPM();
            }
            AdMediaUtils.logCurrentThreadName();
            return cpm;
        } else if (key == 40004) {
            String cpm = "";
            if (splashAd != null) {
                cpm = splashAd.getECPMLevel();
            }
            AdMediaUtils.logCurrentThreadName();
            return cpm;
        } else if (key == 40008) {
            // 40008 and 40029 differ only in calling showAd or showFullScreenAd. Both need an ad
            // and a non-null ViewGroup under 50013.
            ViewGroup vg = (ViewGroup) ParamReader.readOrDefault(params.get(50013), ViewGroup.class, null);
            if (splashAd != null && vg != null) {
                Objects.toString(vg);
                AdMediaUtils.logCurrentThreadName();
                splashAd.showAd(vg);
            }
        } else if (key == 40029) {
            ViewGroup vg = (ViewGroup) ParamReader.readOrDefault(params.get(50013), ViewGroup.class, null);
            if (splashAd != null && vg != null) {
                Objects.toString(vg);
                AdMediaUtils.logCurrentThreadName();
                splashAd.showFullScreenAd(vg);
            }
        } else if (key == 40009) {
            callback = ParamReader.asFunction(ParamReader.readOrDefault(params.get(50009), Object.class, null));
        } else if (key == 40010) {
            // 40010: false once the ad is cleared.
            boolean ready = false;
            if (splashAd != null) {
                ready = splashAd.isValid();
            }
            AdMediaUtils.logCurrentThreadName();
            return ready;
        } else if (key == 40011) {
            AdMediaUtils.logCurrentThreadName();
            // The ad is dropped even without a context. The container is cleared only when
            // present, so a second 40011 just finds everything null.
            splashAd = null;
            if (container != null) {
                container.holder = null;
                container = null;
            }
        } else if (key == 40012) {
            boolean destroyed = splashAd == null;
            AdMediaUtils.logCurrentThreadName();
            return destroyed;
        } else if (key == 40013) {
            // 40013: reports a win with the bid from 50007, which is 0 when absent.
            int bidEcpm = (int) ParamReader.readOrDefault(params.get(50007), Integer.class, 0);
            AdMediaUtils.logCurrentThreadName();
            if (splashAd != null) {
                splashAd.sendWinNotification(bidEcpm);
            }
        } else if (key == 40014) {
            Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            if (extras != null) {
                if (splashAd != null) {
                    int reason = ValueConverter.toInt(extras.get("bidding_lose_reason"));
                    // 40014: a loss is sent only for a positive bidding_lose_reason. For example,
                    // 2 sends sendLossNotification(0, 2, null), while 0 sends nothing.
                    if (reason > 0) {
                        splashAd.sendLossNotification(0, reason, null);
                    }
                }
            }
        } else if (key == 40015) {
            // 40015: null once the ad is cleared.
            Map<String, Object> infos = null;
            if (splashAd != null) {
                infos = splashAd.getExtraInfo();
            }
            Objects.toString(infos);
            AdMediaUtils.logCurrentThreadName();
            return infos;
        }
        return null;
    }
}
