/*
 * Starts an interstitial ad load. It is either queued as a FrameLoadTask with the context or run
 * directly from the params. The loader's asyncMode comes from shouldUseDynamicAdapter on its
 * callback, which is this initializer.
 */
package adapter;

import android.content.Context;

import app.ads.InterstitialAdLoader;
import app.ads.FrameLoadTask;
import app.ads.TaskRunner;

import callback.AdErrorCallback;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

public class InterstitialAdInitializer extends AdErrorCallback
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // Null context returns silently.
        if (context == null) {
            return;
        }
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.asyncMode = AdMediaUtils.shouldUseDynamicAdapter(interstitialAdLoader.callback, adRequestParams);
        if (interstitialAdLoader.asyncMode) {
            TaskRunner.execute(new FrameLoadTask(interstitialAdLoader, adRequestParams, context));
            return;
        }
        // Only the params are passed here; the context is not used.
        interstitialAdLoader.loadAd(adRequestParams);
    }
}
