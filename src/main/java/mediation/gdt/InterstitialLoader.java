/*
 * Requires an Activity context and reports error 80006 otherwise. It then starts AdLoadHelper with
 * a SecondaryPreloadAdSource and a DeferredLoad tagged 9, built with the config before the
 * context.
 */
package mediation.gdt;

import android.app.Activity;
import android.content.Context;

import app.ads2.SecondaryPreloadAdSource;
import bridge.BaseAdLoader;
import config.VideoConfig;
import loading.AdLoadHelper;
import tasks.DeferredLoad;

public class InterstitialLoader extends BaseAdLoader {
    @Override // bridge.BaseAdLoader
    public final void loadAd(VideoConfig videoConfig, Context context) {
        if (context instanceof Activity) {
            getSlotId();
            AdLoadHelper.load(context, videoConfig, function, new SecondaryPreloadAdSource(), new DeferredLoad(this, videoConfig, context, 9));
        } else {
            reportError(80006, "context type error, context need activity");
        }
    }
}
