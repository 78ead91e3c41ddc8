/*
 * Requires an Activity context and reports error 80006 otherwise. It then starts AdLoadHelper with
 * a PreloadAdSource and a DeferredLoad tagged 8, whose constructor takes the config before the
 * context.
 */
package mediation.gdt;

import android.app.Activity;
import android.content.Context;

import app.ads2.PreloadAdSource;
import bridge.BaseAdLoader;
import config.VideoConfig;
import loading.AdLoadHelper;
import tasks.DeferredLoad;

public class FullScreenInterstitialLoader extends BaseAdLoader {
    @Override // bridge.BaseAdLoader
    public final void loadAd(VideoConfig configValueSet, Context context) {
        if (context instanceof Activity) {
            getSlotId();
            AdLoadHelper.load(context, configValueSet, function, new PreloadAdSource(), new DeferredLoad(this, configValueSet, context, 8));
        } else {
            reportError(80006, "context type error, context need activity");
        }
    }
}
