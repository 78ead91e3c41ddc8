/*
 * Loads only from an Activity context. Any other context, including null, is reported to the host
 * as error 80006; otherwise AdLoadHelper receives an ActivityAdSource and a DeferredLoad tagged 6.
 */
package mediation.gdt;

import android.app.Activity;
import android.content.Context;

import app.ads2.ActivityAdSource;
import bridge.BaseAdLoader;
import config.VideoConfig;
import loading.AdLoadHelper;
import tasks.DeferredLoad;

public class ActivityAdLoader extends BaseAdLoader {
    @Override // bridge.BaseAdLoader
    public final void loadAd(VideoConfig configValueSet, Context context) {
        if (context instanceof Activity) {
            AdLoadHelper.load(context, configValueSet, function, new ActivityAdSource(), new DeferredLoad(this, context, configValueSet, 6));
        } else {
            reportError(80006, "context type error, context need activity");
        }
    }
}
