/*
 * Holds one reward video for the host. load builds the SDK ad with an AdListenerAdapter of kind 1
 * and starts loading it. applyFunction serves the host's show, release and query ids.
 */
package ad.banner.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

import app.ads.TaskRunner;
import bridge.BaseAdLoader;
import config.VideoConfig;
import handler.AdHandler;
import params.ParamReader;

/** A reward video loaded by this adapter, and the host's commands to it. */
public final class RewardVideoHolder extends AdHandler {
    public final BaseAdLoader loader;
    public RewardVideoAD ad;

    public RewardVideoHolder(VideoConfig config, Function callback, BaseAdLoader loader) {
        super(config, callback);
        this.loader = loader;
    }

    public void load(Context context) {
        // A bidding loader passes its token to the SDK; otherwise null is passed.
        String token = loader.isBidding() ? loader.getToken() : null;
        ad = new RewardVideoAD(context, loader.getSlotId(), new AdListenerAdapter(this, 1), true, token);
        ad.loadAD();
    }

    @Override
    public Object applyFunction(int id, SparseArray params, Class type) {
        if (id == 8113) {
            // 8113 shows the video on the main thread, only when param 20033 holds an Activity.
            Activity activity = (Activity) ParamReader.readOrDefault(params.get(20033), Activity.class, null);
            if (activity != null) {
                TaskRunner.runOnMain(new DispatchRunnable2(this, activity, 4));
            }
        } else if (id == 8109) {
            // 8109 drops the reference to the ad.
            ad = null;
        } else {
            // Any other id goes to the shared answer with the current ad, which is null before
            // load and after 8109.
            return answer(ad, loader, getBidPrice(), id, params, type);
        }
        return ParamReader.defaultValue(type);
    }
}
