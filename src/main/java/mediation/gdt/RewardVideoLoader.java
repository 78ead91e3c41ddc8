/*
 * Accepts any non-null context, unlike the Activity-only loaders, and loads through
 * RewardVideoManager with a DeferredLoad tagged 11. A null context is reported to the host as
 * error 80001.
 */
package mediation.gdt;

import android.content.Context;

import app.ads2.RewardVideoManager;
import bridge.BaseAdLoader;
import config.VideoConfig;
import loading.AdLoadHelper;
import tasks.DeferredLoad;

public class RewardVideoLoader extends BaseAdLoader {
    @Override // bridge.BaseAdLoader
    public final void loadAd(VideoConfig configValueSet, Context context) {
        if (context != null) {
            AdLoadHelper.load(context, configValueSet, function, new RewardVideoManager(), new DeferredLoad(this, configValueSet, context, 11));
        } else {
            reportError(80001, "context is null or adSlotValueSet is null");
        }
    }
}
