/*
 * Starts a native ad load through the ad SDK for one VideoConfig. loadAd takes the express path
 * when auto-play is set and the unified path otherwise. Both build their ad on the application
 * context, apply the same positive duration limits and request getSlotCount ads. Results go to
 * listener objects that receive this loader.
 */
package ad.banner.bridge;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

import config.VideoConfig;
import bridge.BaseAdLoader;

public class NativeAdLoader {

    public static final HashMap adCache = new HashMap();

    public final BaseAdLoader config;
    /**
     * One express listener per loader, shared by every express load it starts.
     */
    public final NativeExpressListener listener = new NativeExpressListener(this);

    public boolean ready;

    public NativeAdLoader(BaseAdLoader config) {
        this.config = config;
    }

    /**
     * Width -1 and height -2 are kept unless the width is positive. A positive width replaces only
     * the -1, truncated to int: a width of 320.7 gives width 320 with height still -2.
     */
    public static ADSize buildAdSize(VideoConfig params) {
        ADSize adSize = new ADSize(-1, -2);
        if (params.getWidth() > 0.0f) {
            adSize = new ADSize((int) params.getWidth(), -2);
        }
        return adSize;
    }

    public final void loadAd(VideoConfig params, Context android) {
        if (params.isAutoPlay()) {
            // The application context, not the given one, is what the express ad object receives.
            Context application = android.getApplicationContext();
            NativeExpressAD nativeAd;
            ADSize adSize = buildAdSize(params);
            // Bidding configs use the constructor that also takes the token.
            if (this.config.isBidding()) {
                nativeAd = new NativeExpressAD(application, adSize, params.getSourceId(), this.listener, this.config.getToken());

            } else {
                nativeAd = new NativeExpressAD(application, adSize, params.getSourceId(), this.listener);
            }

            int max = params.getMaxVideoDuration();
            int min = params.getMinVideoDuration();
            if (min > 0) {
                nativeAd.setMinVideoDuration(min);
            }
            if (max > 0) {
                nativeAd.setMaxVideoDuration(max);
            }

            // A video option is set only on the express path: the config's own when it is a
            // VideoOption, else a default built one.
            nativeAd.setVideoOption((((params.getVideoOption()) instanceof VideoOption) ? ((VideoOption) params.getVideoOption()) : (new VideoOption.Builder().build())));

            nativeAd.loadAD(params.getSlotCount());

        } else {
            Context application = android.getApplicationContext();
            // Each unified load gets a new listener that holds the config, the application context
            // and this loader.
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(application, params.getSourceId(), new NativeUnifiedListener(params, application, this));
            int max = params.getMaxVideoDuration();
            int min = params.getMinVideoDuration();
            if (min > 0) {
                nativeUnifiedAD.setMinVideoDuration(min);
            }
            if (max > 0) {
                nativeUnifiedAD.setMaxVideoDuration(max);
            }

            // Unlike the express path, no video option and no bidding token are applied before
            // this load.
            nativeUnifiedAD.loadData(params.getSlotCount());
        }
    }

}
