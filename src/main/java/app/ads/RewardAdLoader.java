/*
 * Loads a Kuaishou reward video for one request. If both the scene builder and the load manager
 * exist, load creates a RewardAdSession for the host and wraps it in a RewardAdListener for the
 * SDK's load callbacks. The session then answers host commands. In asyncMode, a show runs through
 * RewardAdShowTask on the main thread. Ready status and request id are read on the task thread,
 * waiting at most 500 ms.
 */
package app.ads;

import android.app.Activity;
import android.util.SparseArray;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.function.Function;

import base.AdCallbackBase;
import callback.AdErrorCallback;
import params.ParamReader;
import request.AdRequestParams;

/** The reward video slot (20006) of the Kuaishou adapter. */
public class RewardAdLoader {
    public boolean asyncMode;
    public final AdErrorCallback callback;

    public RewardAdLoader(AdErrorCallback callback) {
        this.callback = callback;
    }

    public final void load(AdRequestParams params) {
        KsScene.Builder builder = SceneBuilderUtil.newScene(params, callback);
        KsLoadManager manager = builder != null ? SceneBuilderUtil.loadManager(callback) : null;
        if (manager == null) {
            return;
        }
        RewardAdSession session = new RewardAdSession(params, callback.createFunction());
        manager.loadRewardVideoAd(builder.build(), new RewardAdListener(session));
    }

    /** One reward video: shown with 8113 (activity 20033), released with 8109. */
    public class RewardAdSession extends AdCallbackBase {
        public final AdErrorCallback loadCallback = RewardAdLoader.this.callback;
        public KsRewardVideoAd rewardAd;

        public RewardAdSession(AdRequestParams params, Function callback) {
            super(params, callback);
        }

        public final void show(Activity activity) {
            if (rewardAd != null) {
                KsVideoPlayConfig.Builder config = new KsVideoPlayConfig.Builder();
                // Landscape only when the request's orientation is 2; with no params the video is
                // not landscape.
                config.showLandscape(params != null && params.getOrientation() == 2);
                config.videoSoundEnable(params == null || !params.isMuted());
                rewardAd.showRewardVideoAd(activity, config.build());
            }
        }

        public final String getLlsid() {
            return getLlsid(rewardAd);
        }

        @Override
        public final Object applyFunction(int id, SparseArray args, Class type) {
            if (id == 8113) {
                Activity activity = (Activity) ParamReader.readOrDefault(args.get(20033), Activity.class, null);
                if (activity != null) {
                    if (asyncMode) {
                        // Posted, so applyFunction returns before the video shows.
                        TaskRunner.runOnMain(new RewardAdShowTask(this, activity));
                    } else {
                        show(activity);
                    }
                }
            } else if (id == 8109) {
                // The releaser runs at once on the caller's thread; answer then sees whatever
                // rewardAd it leaves.
                new RewardAdReleaser(this).run();
            } else if (id == 8121 && asyncMode) {
                // If the probe fails or takes over 500 ms, await gives null and the status falls
                // back to 4; asked as a Boolean, that is false.
                Integer status = (Integer) await(TaskRunner.submit(new RewardAdStatusProbe(this)));
                return readyStatusAs(status != null ? status : 4, args, type);
            } else if (id == 8147 && asyncMode) {
                // A failed or timed-out read returns null as the request id.
                return await(TaskRunner.submit(new RewardAdCallable(this)));
            }
            return answer(rewardAd, id, args, type);
        }
    }
}
