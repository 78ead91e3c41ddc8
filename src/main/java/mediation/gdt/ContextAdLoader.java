/*
 * Loads with any non-null context through NativeAdManager and a DeferredLoad tagged 7. A null
 * context is silently ignored, with no error sent to the host.
 */
package mediation.gdt;

import android.content.Context;

import app.ads2.NativeAdManager;
import bridge.BaseAdLoader;
import config.VideoConfig;
import loading.AdLoadHelper;
import tasks.DeferredLoad;

public class ContextAdLoader extends BaseAdLoader {
    @Override // bridge.BaseAdLoader
    public final void loadAd(VideoConfig configValueSet, Context context) {
        if (context != null) {
            AdLoadHelper.load(context, configValueSet, function, new NativeAdManager(), new DeferredLoad(this, context, configValueSet, 7));
        }
    }
}
