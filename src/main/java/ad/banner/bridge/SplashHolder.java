package ad.banner.bridge;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import bidding.BiddingUtils;
import config.VideoConfig;
import handler.AdHandler;
import mediation.gdt.SplashLoader;
import params.ParamReader;

/** A splash ad loaded by this adapter (20007), and the host's commands to it. */
public final class SplashHolder extends AdHandler {
    public final SplashLoader loader;
    /** Set by SettingHelper from media extra 8445. */
    public final AtomicBoolean handle = new AtomicBoolean();
    /** Loads on the worker thread, by the adapter's one rule. */
    public final boolean deferred;
    public SplashAD ad;
    public boolean fullScreen;

    public SplashHolder(VideoConfig config, Function callback, Context context, SplashLoader loader) {
        super(config, callback);
        this.loader = loader;
        this.deferred = BiddingUtils.shouldUseDynamicAdapter(loader, config);
    }

    /** Fetches the splash with the timeout; fullScreen (media extra 8446) asks for the full-screen form. */
    public void load(Context context, int timeoutMs, boolean fullScreen) {
        this.fullScreen = fullScreen;
        ad = new SplashAD(context, loader.getSlotId(), new AdListenerAdapter(this, 1), timeoutMs);
        if (fullScreen) {
            ad.fetchFullScreenAdOnly();
        } else {
            ad.fetchAdOnly();
        }
    }

    @Override
    public Object applyFunction(int id, SparseArray params, Class type) {
        if (id == 6152) {
            // The Kuaishou splash takes its container under the same key.
            ViewGroup container = (ViewGroup) ParamReader.readOrDefault(params.get(20060), ViewGroup.class, null);
            if (container != null && ad != null) {
                if (fullScreen) {
                    ad.showFullScreenAd(container);
                } else {
                    ad.showAd(container);
                }
            }
        } else if (id == 8109) {
            ad = null;
        } else {
            return answer(ad, loader, getBidPrice(), id, params, type);
        }
        return ParamReader.defaultValue(type);
    }
}
