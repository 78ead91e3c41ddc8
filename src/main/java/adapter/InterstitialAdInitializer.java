package adapter;

import android.content.Context;

import app.ads.FrameAdLoader;
import app.ads.FrameLoadTask;
import app.ads.TaskRunner;

import callback.AdErrorCallback;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

public class InterstitialAdInitializer extends AdErrorCallback
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // A null context drops the request without reporting an error.
        if (context == null) {
            return;
        }
        final FrameAdLoader frameAdLoader = new FrameAdLoader(this);
        frameAdLoader.asyncMode = AdMediaUtils.shouldUseDynamicAdapter(frameAdLoader.callback, adRequestParams);
        // The async path hands the context to FrameLoadTask; the direct path loads from the params
        // alone.
        if (frameAdLoader.asyncMode) {
            TaskRunner.execute(new FrameLoadTask(frameAdLoader, adRequestParams, context));
            return;
        }
        frameAdLoader.loadAd(adRequestParams);
    }
}
