/*
 * Loads and controls one full-screen video ad per loadAd call. loadAd builds an SDK scene and
 * requests the ad with the listener of a new FullScreenVideoHandler, and FullScreenLoadListener
 * later stores the loaded ad in that handler's videoAd. The handler then answers numbered commands
 * through applyFunction, showing, clearing, probing or reporting on that ad. When asyncMode is
 * set, commands that touch the ad are posted to the main thread or submitted through TaskRunner
 * instead of running on the caller's thread.
 */
package app.ads;

import android.app.Activity;
import android.util.SparseArray;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import adapter.FullScreenVideoInitializer;
import base.AdCallbackBase;
import params.ParamReader;
import request.AdRequestParams;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class FullScreenVideoLoader {
    /**
     * Read at command time, so changing it also affects handlers already created.
     */
    public boolean asyncMode;
    public final FullScreenVideoInitializer callback;

    public FullScreenVideoLoader(final FullScreenVideoInitializer callback) {
        this.callback = callback;
    }

    public final void loadAd(final AdRequestParams params) {
        final FullScreenVideoInitializer callback = this.callback;
        long longValue;
        try {
            // The slot id comes from callback.params, while query info comes from the params
            // argument. A null callback.params leaves codeId null, so Long.valueOf throws and code
            // 80001 is reported.
            final AdRequestParams callbackParams = callback.params;
            String codeId = null;
            if (callbackParams != null) {
                codeId = callbackParams.getSlotId();
            }
            longValue = Long.valueOf(codeId);
        } catch (Exception ex) {
            callback.onLoadFailed(80001, "代码位不合法");
            return;
        }
        final KsScene.Builder builder = new KsScene.Builder(longValue);
        SceneBuilderUtil.applyQueryInfo(builder, params);
        final KsScene build = builder.build();
        // Each request gets its own handler and a new function from the callback, so separate
        // loads keep separate ad state.
        final FullScreenVideoHandler handler = new FullScreenVideoHandler(params, callback.createFunction());
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(build, handler.listener);
    }

    public class FullScreenVideoHandler extends AdCallbackBase {
        public final FullScreenLoadListener listener = new FullScreenLoadListener(this);
        /**
         * Set by FullScreenLoadListener when the load succeeds and reset to null by command 8109;
         * while null, showAd and the bid and exposure reports make no SDK call.
         */
        public KsFullScreenVideoAd videoAd;
        // the enclosing loader, reachable from the load listener
        final FullScreenVideoLoader loader = FullScreenVideoLoader.this;

        public FullScreenVideoHandler(final AdRequestParams adRequestParams, final Function function) {
            super(adRequestParams, function);
        }

        @Override
        public final Object applyFunction(final int id, final SparseArray args, final Class type) {

            // Codes that do not return early fall through to the default value for type.
            final FullScreenVideoLoader loader = FullScreenVideoLoader.this;
            if (id == 8113) {
                // The activity comes from argument key 20033, and without one nothing is shown.
                final Activity activity = (Activity) ParamReader.readOrDefault(args.get(20033), Activity.class, null);
                if (activity != null) {
                    // In asyncMode the show is posted through TaskRunner.runOnMain instead of
                    // running on the caller's thread.
                    if (loader.asyncMode) {
                        TaskRunner.runOnMain(new ShowFullScreenRunnable(this, activity));
                    } else {
                        this.showAd(activity);
                    }
                }
            } else if (id == 8109) {
                if (loader.asyncMode) {
                    TaskRunner.runOnMain(new ClearAdRunnable(this));
                } else {
                    final KsFullScreenVideoAd videoAd = this.videoAd;
                    if (videoAd != null) {
                        videoAd.setFullScreenVideoAdInteractionListener(null);
                        this.videoAd = null;
                    }
                }
            } else {
                if (id == 8120) {
                    // Returns true whenever videoAd is null, for example before the load result
                    // arrives or after command 8109.
                    return this.videoAd == null;
                }
                if (id == 8121) {
                    Integer status;
                    if (loader.asyncMode) {
                        final Future future = TaskRunner.submit(new ReadyStatusCallable(this));
                        try {
                            // The caller blocks for up to 500 ms; a timeout, any other exception
                            // from the wait, or a null result all yield status 4.
                            status = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                            if (status == null) {
                                status = 4;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            status = 4;
                        }
                    } else {
                        final KsFullScreenVideoAd videoAd = this.videoAd;
                        if (videoAd != null && videoAd.isAdEnable()) {
                            status = 2;
                        } else {
                            status = 4;
                        }
                    }
                    // readyStatusAs receives the status with args and the requested type, and its
                    // result is returned unchanged.
                    return readyStatusAs(status, args, type);
                }

                if (id == 8147) {
                    String llsid;
                    if (loader.asyncMode) {
                        final Future future = TaskRunner.submit(new ExtraInfoCallable(this));
                        llsid = null;
                        try {
                            // Any failure, or a wait longer than 500 ms, leaves llsid null, which
                            // is returned as it is.
                            llsid = (String) future.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } else {
                        llsid = this.getLlsid();
                    }
                    return llsid;
                }
                if (id == 8142) {
                    if (AdMediaUtils.hasSetBidEcpmMethod(this.videoAd)) {
                        // Bid figures come from a map under argument key 8006; a missing map, or
                        // an ad without setBidEcpm support, leaves the ad untouched.
                        final Map map = (Map) ParamReader.readOrDefault(args.get(8006), Map.class, null);
                        Objects.toString(map);
                        if (map != null) {
                            final long bidEcpm = AdMediaUtils.getBidEcpm(map);
                            final long lossBidEcpm = AdMediaUtils.getLossBidEcpm(map);
                            final KsFullScreenVideoAd videoAd = this.videoAd;
                            if (videoAd != null) {
                                videoAd.setBidEcpm(bidEcpm, lossBidEcpm);
                            }
                        }
                    }
                } else if (id == 8144 && AdMediaUtils.hasReportAdExposureFailedMethod(this.videoAd)) {
                    final Map map = (Map) ParamReader.readOrDefault(args.get(8006), Map.class, null);
                    Objects.toString(map);
                    if (map != null) {
                        final int failureCode = AdMediaUtils.getFailureCode(map);
                        final int bidEcpmAsInt = AdMediaUtils.getBidEcpmAsInt(map);
                        final int adType = AdMediaUtils.getAdType(map);
                        final String adnName = AdMediaUtils.getAdnName(map);
                        if (this.videoAd != null) {
                            final AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                            adExposureFailedReason.setWinEcpm(bidEcpmAsInt);
                            adExposureFailedReason.setAdnType(adType);
                            adExposureFailedReason.setAdnName(adnName);
                            this.videoAd.reportAdExposureFailed(failureCode, adExposureFailedReason);
                        }
                    }
                }
            }
            return ParamReader.defaultValue(type);
        }

        public final void showAd(final Activity activity) {
            final KsFullScreenVideoAd videoAd = this.videoAd;
            if (videoAd != null) {
                final KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                final AdRequestParams params = this.params;
                // Without params the ad plays with sound and orientation defaults to 2, which
                // turns on landscape; otherwise landscape is set only when getOrientation()
                // returns 2.
                final boolean mute = (params != null) ? params.isMuted() : false;
                if (((params != null) ? params.getOrientation() : 2) == 2) {
                    builder.showLandscape(true);
                }
                // Sound is enabled exactly when the request is not muted.
                builder.videoSoundEnable(mute ^ true);
                videoAd.showFullScreenVideoAd(activity, builder.build());
            }
        }

        public final String getLlsid() {
            String s = null;
            try {
                final BaseKSAd videoAd = this.videoAd;
                if (videoAd != null) {
                    final Map mediaExtraInfo = videoAd.getMediaExtraInfo();
                    // The llsid entry of the media extra info is returned as text. A missing ad, a
                    // missing entry or any Throwable, such as one from a null map, yields null.
                    final Object value = mediaExtraInfo.get("llsid");
                    if (value != null) {
                        s = value.toString();
                    }
                }
                return s;
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
