package adapter;

import android.content.Context;

import app.ads.DispatchTask;
import app.ads.DrawAdLoader;
import app.ads.TaskRunner;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

public class DrawAdInitializer extends BaseInitializer
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // A null context drops the request without reporting an error.
        if (context == null) {
            return;
        }
        final DrawAdLoader drawAdLoader = new DrawAdLoader(this);
        drawAdLoader.asyncMode = AdMediaUtils.shouldUseDynamicAdapter(drawAdLoader.callback, adRequestParams);
        // The shouldUseDynamicAdapter result, kept as asyncMode, decides between a TaskRunner dispatch and an
        // immediate load on the application context.
        if (drawAdLoader.asyncMode) {
            TaskRunner.execute(new DispatchTask(drawAdLoader, context, adRequestParams));
            return;
        }
        drawAdLoader.loadDrawAd(context.getApplicationContext(), adRequestParams);
    }
}
