/*
 * Starts a rewarded ad load. It is queued as a LoadCompletionTask with the context when asyncMode
 * is set, and loaded directly from the params otherwise.
 */
package adapter;

import android.content.Context;

import app.ads.LoadCompletionTask;
import app.ads.RewardAdLoader;
import app.ads.TaskRunner;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

public class RewardAdInitializer extends BaseInitializer
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // Null context returns silently.
        if (context == null) {
            return;
        }
        final RewardAdLoader rewardAdLoader = new RewardAdLoader(this);
        rewardAdLoader.asyncMode = AdMediaUtils.shouldUseDynamicAdapter(rewardAdLoader.callback, adRequestParams);
        if (rewardAdLoader.asyncMode) {
            TaskRunner.execute(new LoadCompletionTask(rewardAdLoader, adRequestParams, context));
            return;
        }
        // The synchronous path loads from the params alone.
        rewardAdLoader.load(adRequestParams);
    }
}
