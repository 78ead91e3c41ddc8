/*
 * Builds and drives one UnifiedInterstitialAD for the loader's slot. loadAD creates the ad from an
 * Activity, applies video options and duration limits, and starts the load. The kind-0
 * AdListenerAdapter then reports the results back through the loader. applyFunction maps command
 * ids to show, request-id and readiness queries, destroy, and win or loss notices. The
 * interstitialAD field is shared with InterstitialWrapperActionRunnable and ReadyStatusCallable,
 * which run these operations as tasks when asyncMode is set.
 */
package ad.banner.bridge;

import app.ads.TaskRunner;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import bidding.BiddingUtils;
import convert.ValueConverter;
import config.VideoConfig;
import handler.AdHandler;
import mediation.gdt.InterstitialLoader;
import params.ParamReader;

/**
 * Wraps a unified interstitial ad and answers numeric commands in applyFunction. With asyncMode
 * set, SDK calls are posted to the main thread or a worker, and queries wait with a bounded
 * timeout.
 */
public class InterstitialAdWrapper
extends AdHandler {
    /**
     * Holds the constructor's config; loadAD reads the video duration limits from it.
     */
    public final VideoConfig adRequest;
    /**
     * Created once per wrapper with kind 0, and handed to each ad that loadAD creates.
     */
    public final AdListenerAdapter listener;
    /**
     * Null until loadAD runs with an Activity, and set back to null by destroy (command 8109).
     */
    public UnifiedInterstitialAD interstitialAD;
    public final InterstitialLoader loader;
    /**
     * Fixed at construction from BiddingUtils.shouldUseDynamicAdapter(loader, config); it selects
     * the task-based paths in applyFunction.
     */
    public final boolean asyncMode;

    public InterstitialAdWrapper(VideoConfig config, Function function, InterstitialLoader loader) {
        super(config, function);
        this.listener = new AdListenerAdapter(this, 0);
        this.adRequest = config;
        this.loader = loader;
        this.asyncMode = BiddingUtils.shouldUseDynamicAdapter(loader, config);
    }

    public final void loadAD(Context context) {
        this.loader.getSlotId();
        // A context that is not an Activity creates nothing, starts no load and reports no error.
        if (context instanceof Activity) {
            this.interstitialAD = new UnifiedInterstitialAD((Activity) context, this.loader.getSlotId(), this.listener);
            // The config's video option is used only if it is a VideoOption; otherwise a default
            // built option is set.
            if ((this.config != null ? this.config.getVideoOption() : null) instanceof VideoOption) {
                this.interstitialAD.setVideoOption((VideoOption) (this.config != null ? this.config.getVideoOption() : null));
            } else {
                this.interstitialAD.setVideoOption(new VideoOption.Builder().build());
            }
            // A limit of zero or less is not passed to the ad.
            if (this.adRequest.getMaxVideoDuration() > 0) {
                this.interstitialAD.setMaxVideoDuration(this.adRequest.getMaxVideoDuration());
            }
            if (this.adRequest.getMinVideoDuration() > 0) {
                this.interstitialAD.setMinVideoDuration(this.adRequest.getMinVideoDuration());
            }
            this.interstitialAD.loadAD();
        }
    }

    @Override
    public final Object applyFunction(int id, SparseArray params, Class returnType) {
        boolean async = this.asyncMode;
        // Command 8113 reads the Activity from key 20033; a missing Activity does nothing.
        if (id == 8113) {
            Activity activity = (Activity) ParamReader.readOrDefault(params.get(20033), Activity.class, null);
            if (activity != null) {
                if (async) {
                    // The async path posts the show to the main thread. The direct path shows
                    // immediately but skips a finishing activity.
                    TaskRunner.runOnMain(new DispatchRunnable(this, activity, 4));
                } else if (this.interstitialAD != null && !activity.isFinishing()) {
                    this.interstitialAD.show(activity);
                }
            }
            return ParamReader.defaultValue(returnType);
        }
        // Command 8147: the async path waits at most 500 ms, and a timeout or failure returns
        // null.
        if (id == 8147) {
            String requestId = null;
            if (async) {
                Future future = TaskRunner.submit(new ReadyStatusCallable(this, 1));
                try {
                    requestId = (String) future.get(500L, TimeUnit.MILLISECONDS);
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                requestId = this.getRequestId();
            }
            return requestId;
        }
        // Command 8121: status 2 means an ad exists and isValid, otherwise 4. On the async path a
        // timeout, an exception or a null result also gives 4. readyStatusAs then shapes the
        // status for params and returnType.
        if (id == 8121) {
            Integer status;
            if (async) {
                Future future = TaskRunner.submit(new ReadyStatusCallable(this, 0));
                try {
                    status = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                    if (status == null) {
                        status = 4;
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    status = 4;
                }
            } else {
                LiteAbstractAD ad = this.interstitialAD;
                status = ad != null && ad.isValid() ? 2 : 4;
            }
            return this.readyStatusAs(status, params, returnType);
        }
        // Returns true before loadAD has created an ad and after destroy, whatever returnType asks
        // for.
        if (id == 8120) {
            return this.interstitialAD == null;
        }
        // Command 8109 destroys the ad. The async path only posts the destroy to the main thread,
        // so the field can still be set when this returns.
        if (id == 8109) {
            if (async) {
                TaskRunner.runOnMain(new InterstitialWrapperActionRunnable(this, 0));
                return ParamReader.defaultValue(returnType);
            }
            UnifiedInterstitialAD ad = this.interstitialAD;
            if (ad != null) {
                ad.destroy();
                this.interstitialAD = null;
            }
            return ParamReader.defaultValue(returnType);
        }
        // Command 8144 needs a map under key 8006, a ready loader and an existing ad. A
        // bidding_lose_reason of -1 sends nothing; a reason of 1 sends sendLossNotification(0, 1,
        // null) directly, or goes to LossNotifyTask when async.
        if (id == 8144) {
            Map map = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
            if (map != null && this.loader.isReady() && this.interstitialAD != null) {
                try {
                    int loseReason = ValueConverter.toInt(map.get("bidding_lose_reason"));
                    if (loseReason != -1) {
                        if (async) {
                            TaskRunner.execute(new LossNotifyTask(this, loseReason, 8));
                        } else {
                            this.interstitialAD.sendLossNotification(0, loseReason, null);
                        }
                    }
                }
                catch (Exception exception) {
                    // a failed loss notification is ignored
                }
            }
            return ParamReader.defaultValue(returnType);
        }
        // Command 8142 only checks that the map under key 8006 is present. The win price is
        // getBidPrice truncated to int, so 12.9 is sent as 12.
        if (id == 8142) {
            if ((Map) ParamReader.readOrDefault(params.get(8006), Map.class, null) != null && this.loader.isReady()) {
                LiteAbstractAD ad = this.interstitialAD;
                if (ad != null) {
                    try {
                        if (async) {
                            TaskRunner.execute(new InterstitialWrapperActionRunnable(this, 1));
                        } else {
                            ad.sendWinNotification((int) this.getBidPrice());
                        }
                    }
                    catch (Exception exception) {
                        // a failed win notification is ignored
                    }
                }
            }
            return ParamReader.defaultValue(returnType);
        }
        // Unknown command ids return returnType's default value.
        return ParamReader.defaultValue(returnType);
    }

    /**
     * Reads request_id from the ad's extra info. Returns null when there is no ad, no such entry,
     * or the lookup throws.
     */
    public final String getRequestId() {
        try {
            LiteAbstractAD ad = this.interstitialAD;
            if (ad != null) {
                Object requestId = ad.getExtraInfo().get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                }
            }
        }
        catch (Throwable throwable) {
            // extra info is optional
        }
        return null;
    }
}
