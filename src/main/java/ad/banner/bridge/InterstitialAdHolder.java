/*
 * Bridges numbered requests from the mediation layer to one full-screen interstitial from the ad
 * SDK. applyFunction picks an action by id, reads its inputs from the SparseArray, and returns a
 * result or the default value for the requested return type. The ad is created and loaded by
 * loadFullScreenAd, which DispatchRunnable kind 0 calls. The show, notify, status, request-id and
 * destroy requests then share it through the interstitialAd field. When asyncMode is set, those
 * requests hand the work to AdActionRunnable, StatusCallable and other tasks through TaskRunner,
 * so the field is read and written off the calling thread.
 */
package ad.banner.bridge;

import app.ads.TaskRunner;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import bidding.BiddingUtils;
import convert.ValueConverter;
import handler.AdHandler;
import config.VideoConfig;
import mediation.gdt.FullScreenInterstitialLoader;
import params.ParamReader;

/**
 * In async mode, ad calls go through TaskRunner. Otherwise they run directly on the
 * calling thread.
 */
public class InterstitialAdHolder extends AdHandler {

    public final FullScreenInterstitialLoader loader;
    /**
     * Decided once in the constructor from the loader and config, so a holder never switches
     * between direct and queued calls.
     */
    public final boolean asyncMode;
    public final VideoConfig params;
    public final InterstitialListener adListener = new InterstitialListener(this);
    public final InterstitialListener adEventListener = new InterstitialListener(this);
    public final InterstitialListener videoListener = new InterstitialListener(this);

    /**
     * Null until loadFullScreenAd runs with an Activity, and set back to null by a destroy
     * request.
     */
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdHolder(VideoConfig params, Function function, FullScreenInterstitialLoader loader) {
        super(params, function);
        this.loader = loader;
        this.params = params;
        this.asyncMode = BiddingUtils.shouldUseDynamicAdapter(loader, params);
    }

    @Override
    public final Object applyFunction(int id, SparseArray params, Class returnType) {
        // Id 8211 answers true whatever the inputs are.
        if (id == 8211) {
            return true;
        }

        if (id == 8142) {
            // Win and loss notices need a Map at key 8006, a ready loader and a held ad. Without
            // these, or when the notice throws, the return type's default value comes back.
            Map extras = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
            if (extras != null && this.loader.isReady() && this.interstitialAd != null) {
                try {
                    if (this.asyncMode) {
                        // The queued task sends the notice later on another thread, so an
                        // exception there is not caught by this try and the call still returns the
                        // default.
                        TaskRunner.execute(new AdActionRunnable(this, 1));
                    } else {
                        this.interstitialAd.sendWinNotification((int) getBidPrice());
                    }
                    return ParamReader.defaultValue(returnType);
                } catch (Exception ignored) {

                }
            }
            return ParamReader.defaultValue(returnType);
        }

        if (id == 8144) {
            Map extras = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
            if (extras != null && this.loader.isReady() && this.interstitialAd != null) {
                try {
                    // A reason that converts to -1 sends no loss notice, but the call still
                    // returns the default.
                    int loseReason = ValueConverter.toInt(extras.get("bidding_lose_reason"));
                    if (loseReason != -1) {
                        if (this.asyncMode) {
                            TaskRunner.execute(new LossNotifyTask(this, loseReason, 7));

                        } else {
                            // The first and third arguments are fixed at 0 and null; only the lose
                            // reason comes from the extras.
                            this.interstitialAd.sendLossNotification(0, loseReason, null);
                        }
                    }
                    return ParamReader.defaultValue(returnType);

                } catch (Throwable th) {

                }
            }
            return ParamReader.defaultValue(returnType);
        }

        if (id == 8113) {
            // The Activity to show on is read from key 20033; without one nothing is shown.
            Activity activity = (Activity) ParamReader.readOrDefault(params.get(20033), Activity.class, null);
            if (activity == null) {
                return ParamReader.defaultValue(returnType);
            } else if (this.asyncMode) {
                // Showing is posted to the main thread, so this returns before the ad appears.
                TaskRunner.runOnMain(new FullScreenShowTask(this, activity));
                return ParamReader.defaultValue(returnType);
            } else {
                if (this.interstitialAd != null) {
                    this.interstitialAd.showFullScreenAD(activity);
                }
                return ParamReader.defaultValue(returnType);
            }
        }

        if (id == 8109) {
            if (this.asyncMode) {
                // In async mode the destroy runs on the UI thread, so the field is
                // cleared there, after this method returns.
                TaskRunner.runOnMain(new AdActionRunnable(this, 0));
            } else if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
                this.interstitialAd = null;
            }
            return ParamReader.defaultValue(returnType);
        }

        if (id == 8120) {
            // True when no ad is held, either before any load or once a destroy has cleared the
            // field.
            return this.interstitialAd == null;
        }

        if (id == 8121) {
            Integer status;
            if (this.asyncMode) {
                // Waits at most 500 ms for the status read on the task thread; a timeout, any
                // exception or a null result all count as status 4.
                Future future = TaskRunner.submit(new StatusCallable(this, 1));
                try {
                    status = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                    if (status == null) {
                        status = 4;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 4;
                }
            } else {
                UnifiedInterstitialAD ad = this.interstitialAd;
                // Status 2 is returned only for a held ad that reports itself valid; no ad and an
                // invalid ad both give 4.
                status = ad != null && ad.isValid() ? 2 : 4;
            }
            // The status number is passed to readyStatusAs together with params and returnType.
            return readyStatusAs(status, params, returnType);
        }

        if (id != 8147) {
            return ParamReader.defaultValue(returnType);

        } else {

            if (this.asyncMode) {
                Future future = TaskRunner.submit(new StatusCallable(this, 0));
                try {
                    // A request id that is not ready within 500 ms, or a failure in the task,
                    // yields null instead of blocking longer.
                    return (String) future.get(500L, TimeUnit.MILLISECONDS);
                } catch (Throwable th) {
                    th.printStackTrace();
                    return null;
                }
            } else {
                return getRequestId();
            }
        }

    }

    public final void loadFullScreenAd(Context context) {
        // Anything other than an Activity is ignored: interstitialAd stays as it was and no load
        // starts.
        if (context instanceof Activity) {
            this.interstitialAd = new UnifiedInterstitialAD((Activity) context, this.loader.getSlotId(), this.adListener);

            UnifiedInterstitialAD unifiedInterstitialAD;
            VideoOption videoOption;
            // A video option from config is used only when it really is a VideoOption; otherwise a
            // default built option is applied, so the ad always gets one.
            if (((config != null ? config.getVideoOption() : null) instanceof VideoOption)) {
                unifiedInterstitialAD = this.interstitialAd;
                videoOption =
                        (VideoOption) (config != null ? config.getVideoOption() : null);
            } else {
                unifiedInterstitialAD = this.interstitialAd;
                videoOption = new VideoOption.Builder().build();
            }
            unifiedInterstitialAD.setVideoOption(videoOption);

            VideoConfig params = this.params;
            // Durations of zero or less are not set on the ad.
            if (params.getMaxVideoDuration() > 0) {
                this.interstitialAd.setMaxVideoDuration(params.getMaxVideoDuration());
            }
            if (params.getMinVideoDuration() > 0) {
                this.interstitialAd.setMinVideoDuration(params.getMinVideoDuration());
            }

            ServerSideVerificationOptions.Builder builder =
                    new ServerSideVerificationOptions.Builder();
            String sessionId = config != null ? config.getSessionId() : null;
            if (sessionId != null) {
                builder.setUserId(sessionId);
            }
            Map mediaExtras = config != null ? config.getMediaExtras() : null;

            // Custom data is taken only from a String under the "gdt" key of the media extras;
            // values of other types are skipped.
            if (mediaExtras != null
                    && (mediaExtras.get("gdt") instanceof String)) {
                Object value = mediaExtras.get("gdt");
                String str = value instanceof String ? (String) value : null;
                if (str != null) {
                    builder.setCustomData(str);
                }
            }

            // Options are applied whenever a session id or a media extras map exists, so they may
            // carry only a user id, only custom data, or neither when the map has no "gdt" string.
            if (sessionId != null || mediaExtras != null) {
                this.interstitialAd.setServerSideVerificationOptions(builder.build());
            }

            this.interstitialAd.loadFullScreenAD();
        }

    }

    public final String getRequestId() {

        Object value;
        try {
            UnifiedInterstitialAD unifiedInterstitial = this.interstitialAd;
            String requestId = null;
            // Reads "request_id" from the ad's extra info and turns it into text; no ad or no
            // entry gives null.
            if (unifiedInterstitial != null && (value =
                    unifiedInterstitial.getExtraInfo().get("request_id")) != null) {
                requestId = value.toString();
            }
            return requestId;
        } catch (Throwable ignored) {
            return null;
        }

    }
}
