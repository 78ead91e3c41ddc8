/*
 * Passes a native load's outcome to NativeAdHolder.register under the loader's config. Loaded ads
 * are registered with this listener's context and a null logo placement. A no-ad result goes in as
 * a null list with the error, so register reports it.
 */
package ad.banner.bridge;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import config.VideoConfig;

/** Hands the self-rendered ads of a native load (20002) to the host. */
public final class NativeUnifiedListener implements NativeADUnifiedListener {
    public final VideoConfig config;
    public final Context context;
    public final NativeAdLoader loader;

    public NativeUnifiedListener(VideoConfig config, Context context, NativeAdLoader loader) {
        this.config = config;
        this.context = context;
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        NativeAdHolder.register(loader.config, config, ads, null, context, null);
    }

    @Override
    public void onNoAD(AdError error) {
        // A null context does no harm here because register returns after reporting and never
        // builds a holder.
        NativeAdHolder.register(loader.config, config, null, error, null, null);
    }
}
