/*
 * Loads splash ads for Activity contexts only, reporting 80006 otherwise. Before loading it reads
 * the timeout and the full-screen flag from the stored slot config. It then hands AdLoadHelper a
 * SplashAdContext and a LoadTask that carries both values to the load once initialization
 * finishes.
 */
package mediation.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import app.ads2.SplashAdContext;
import bridge.BaseAdLoader;
import config.VideoConfig;
import loading.AdLoadHelper;
import params.ParamReader;

public class SplashLoader extends BaseAdLoader {
    @Override // bridge.BaseAdLoader
    public final void loadAd(VideoConfig videoConfig, Context context) {
        if (context instanceof Activity) {
            getSlotId();
            if (context == null) {
                reportError(80001, "context is null or adSlotValueSet is null");
                return;
            }
            int timeoutMs = 3000;
            VideoConfig adSlotValueSet = this.slotValueSet;
            if (adSlotValueSet != null) {
                SparseArray secondaryParams = adSlotValueSet.secondaryParams;
                if (secondaryParams != null) {
                    // The timeout defaults to 3000 ms when the config, its secondary params or key
                    // 17 are missing; for example, secondary {17: 5000} gives 5000.
                    timeoutMs = ((Integer) ParamReader.readOrDefault(secondaryParams.get(17), Integer.class, 3000)).intValue();
                }
            }
            // When called from applyFunction this is the same object as videoConfig, since the
            // config is stored before loadAd runs.
            VideoConfig slotConfig = this.slotValueSet;
            // Extra param 8446 becomes the fullScreen flag passed to LoadTask. It is false when the slot
            // config or its extras are absent.
            boolean fullScreen = false;
            if (!(slotConfig == null || slotConfig.extraParams == null)) {
                fullScreen = ((Boolean) ParamReader.readOrDefault(slotConfig.extraParams.get(8446), Boolean.class, Boolean.FALSE)).booleanValue();
            }
            AdLoadHelper.load(context, videoConfig, function, new SplashAdContext(), new LoadTask(this, videoConfig, context, timeoutMs, fullScreen));
            return;
        }
        reportError(80006, "context type error, context need activity");
    }
}
