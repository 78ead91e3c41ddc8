package app.ads2;

import convert.ValueConverter;

import core.BaseFunctionHandler;
import params.ParamReader;
import com.bumptech.glide.d_2;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Wraps a splash ad together with its container. Destroy breaks the link from both sides.
 */
public class SplashAdHolder extends BaseFunctionHandler {
    public SplashAD splashAd;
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
            // Reports -1 once the ad is gone.
            int cpm = -1;
            if (splashAd != null) {
                cpm = splashAd.getECPM();
            }
            d_2.f();
            return cpm;
        } else if (key == 40004) {
            String cpm = "";
            if (splashAd != null) {
                cpm = splashAd.getECPMLevel();
            }
            d_2.f();
            return cpm;
        } else if (key == 40008) {
            ViewGroup vg = (ViewGroup) ParamReader.read(params.get(50013), ViewGroup.class, null);
            // Showing needs both an ad and a ViewGroup. Otherwise the call does nothing.
            if (splashAd != null && vg != null) {
                Objects.toString(vg);
                d_2.f();
                splashAd.showAd(vg);
            }
        } else if (key == 40029) {
            ViewGroup vg = (ViewGroup) ParamReader.read(params.get(50013), ViewGroup.class, null);
            if (splashAd != null && vg != null) {
                Objects.toString(vg);
                d_2.f();
                splashAd.showFullScreenAd(vg);
            }
        } else if (key == 40009) {
            callback = ParamReader.toFunction(ParamReader.read(params.get(50009), Object.class, null));
        } else if (key == 40010) {
            boolean ready = false;
            if (splashAd != null) {
                ready = splashAd.isValid();
            }
            d_2.f();
            return ready;
        } else if (key == 40011) {
            d_2.f();
            // Cleared first so 40012 reports true. The container's back reference is also cleared,
            // so it no longer points at this holder.
            splashAd = null;
            if (container != null) {
                container.holder = null;
                container = null;
            }
        } else if (key == 40012) {
            boolean destroyed = splashAd == null;
            d_2.f();
            return destroyed;
        } else if (key == 40013) {
            int bidE = (int) ParamReader.read(params.get(50007), Integer.class, 0);
            d_2.f();
            if (splashAd != null) {
                splashAd.sendWinNotification(bidE);
            }
        } else if (key == 40014) {
            Map<String, Object> prars = (Map<String, Object>) ParamReader.read(params.get(50010), Map.class, null);
            Objects.toString(prars);
            d_2.f();
            if (prars != null) {
                if (splashAd != null) {
                    int reason = ValueConverter.toInt(prars.get("bidding_lose_reason"));
                    // A reason of zero or less sends no loss notification.
                    if (reason > 0) {
                        splashAd.sendLossNotification(0, reason, null);
                    }
                }
            }
        } else if (key == 40015) {
            Map<String, Object> infos = null;
            if (splashAd != null) {
                infos = splashAd.getExtraInfo();
            }
            Objects.toString(infos);
            d_2.f();
            return infos;
        }
        return null;
    }
}
