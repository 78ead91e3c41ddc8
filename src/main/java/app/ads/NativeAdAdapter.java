/*
 * Wraps one KsNativeAd for NativeAdBaseRenderer and answers its numbered requests in
 * applyFunction, using the action names from the branch comments. The constructor attaches the
 * play and download listeners. Interaction registration binds the click views and can also fill a
 * logo slot and a video slot. With mainThreadMode set, registration is posted through TaskRunner,
 * and state reads go through VideoInfoCallable with a 500 ms wait. The destroy action nulls
 * nativeAd, so most later actions find no ad and return defaults.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.AdMediaUtils;
import com.bytedance.msdk.adapter.ks.R;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import config.SizeSnapshot;
import core.NativeAdBaseRenderer;
import request.AdRequestParams;
import params.ParamReader;
import adapter.NativeAdInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class NativeAdAdapter extends NativeAdBaseRenderer {

    /**
     * Passed to the SDK in registerInteraction as the click and exposure listener.
     */
    public final AdInteractionForwarder interactionListener = new AdInteractionForwarder(this);
    /**
     * Set on the ad in the constructor and removed again by the destroy action.
     */
    public final VideoPlayForwarder videoPlayListener = new VideoPlayForwarder(this);
    public final Context context;
    /**
     * Not final because the destroy action sets it to null, and the is-destroyed action tests
     * exactly that. Every other use checks for null first.
     */
    public KsNativeAd nativeAd;
    /**
     * Read only in createVideoView, where its mute flag decides whether video sound is on.
     */
    public final AdRequestParams adConfig;
    /**
     * When true, reads of ad state are sent through TaskRunner and waited on for at most 500 ms
     * instead of running on the caller's thread.
     */
    public final boolean mainThreadMode;

    public NativeAdAdapter(Context ctx, KsNativeAd ad, AdRequestParams params, Function callback,
            NativeAdInitializer parent, boolean mainThread) {
        super(parent, callback);
        context = ctx;
        nativeAd = ad;
        adConfig = params;
        mainThreadMode = mainThread;

        SparseArray<Object> attrs = attributesOf(nativeAd, parent);

        setAttributes(attrs);
        // The constructor dereferences the ad here, so it must be given a non-null ad.
        nativeAd.setVideoPlayListener(videoPlayListener);
        nativeAd.setDownloadListener(downloadListener);
    }

    @Override
    public final Object applyFunction(int action, SparseArray params, Class returnType) {
        // Register interaction
        if (action == 8159) {
            // Each argument is read by key from params, with null as the fallback when it is
            // absent or of the wrong type.
            Activity activity = (Activity) ParamReader.readOrDefault(params.get(20033), Activity.class, null);
            ViewGroup container = (ViewGroup) ParamReader.readOrDefault(params.get(8067), ViewGroup.class, null);
            List<View> clickViews = (List<View>) ParamReader.readOrDefault(params.get(8068), List.class, null);
            List<View> creativeViews = (List<View>) ParamReader.readOrDefault(params.get(8069), List.class, null);
            Object transactor = ParamReader.readOrDefault(params.get(8071), Object.class, null);
            Function fn = ParamReader.asFunction(transactor);
            // The main-thread path posts a RenderTask and returns at once, passing the raw
            // function on. The other path builds the size snapshot and registers the views on the
            // caller's thread.
            if (mainThreadMode) {
                TaskRunner.runOnMain(new RenderTask(this, activity, container, clickViews, creativeViews, fn));
            } else {
                SizeSnapshot snap = AdMediaUtils.buildAdInfo(fn);
                registerInteraction(activity, container, clickViews, creativeViews, snap);
            }
        }
        // Get video width
        else if (action == 8161) {
            int width = 0;
            if (mainThreadMode) {
                // Selector 0 is used in the width branch. The callable reads the value on the
                // runner instead of the calling thread.
                Future future = TaskRunner.submit(new VideoInfoCallable(this, 0));
                try {
                    // On a timeout or any other failure the exception is logged and width stays 0.
                    // For example, a task that needs 600 ms makes the caller get 0.
                    Integer result = (Integer) future.get(500, TimeUnit.MILLISECONDS);
                    if (result != null) width = result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (nativeAd != null) {
                    width = nativeAd.getVideoWidth();
                }
            }
            return width;
        }
        // Get video height
        else if (action == 8162) {
            int height = 0;
            if (mainThreadMode) {
                Future future = TaskRunner.submit(new VideoInfoCallable(this, 1));
                try {
                    Integer result = (Integer) future.get(500, TimeUnit.MILLISECONDS);
                    if (result != null) height = result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (nativeAd != null) {
                    height = nativeAd.getVideoHeight();
                }
            }
            return height;
        }
        // Get video URL
        else if (action == 8163) {
            String url = "";
            if (mainThreadMode) {
                Future future = TaskRunner.submit(new VideoInfoCallable(this, 2));
                try {
                    // The result may be null here; the return below turns that into an empty
                    // string.
                    url = (String) future.get(500, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only the direct path checks for video material itself, and it leaves the URL
                // empty for other material.
                if (isVideoMaterial()) {
                    if (nativeAd != null) {
                        url = nativeAd.getVideoUrl();
                    }
                }
            }
            // A null url comes back as an empty string.
            return url == null ? "" : url;
        }
        // Create video report
        else if (action == 8320) {
            if (isVideoMaterial()) {
                if (nativeAd != null) {
                    // Any other material, or a destroyed ad, falls through to the default value.
                    return new NativeAdVideoReporter(nativeAd);
                }
            }
        }
        // Destroy
        else if (action == 8109) {
            if (nativeAd != null) {
                // The play listener is detached before the reference is dropped, so no further
                // playback events reach videoPlayListener from this ad.
                nativeAd.setVideoPlayListener(null);
                nativeAd = null;
            }
        }
        // Is destroyed
        else if (action == 8120) {
            return nativeAd == null;
        }
        // Get LLSID
        else if (action == 8147) {
            String llsid;
            if (mainThreadMode) {
                Future future = TaskRunner.submit(new VideoInfoCallable(this, 3));
                try {
                    llsid = (String) future.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    llsid = null;
                }
            } else {
                llsid = getLlsid();
            }
            return llsid;
        }
        // Bid ECPM
        else if (action == 8142) {
            // Runs only when the ad offers setBidEcpm. The bid map is read under key 8006, the
            // same key the exposure-failure branch uses.
            if (AdMediaUtils.hasSetBidEcpmMethod(nativeAd)) {
                Map bidInfo = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
                Objects.toString(bidInfo);
                if (bidInfo != null) {
                    // Winning and losing prices are both read from the same map and passed to the
                    // ad together.
                    long winPrice = AdMediaUtils.getBidEcpm(bidInfo);
                    long losePrice = AdMediaUtils.getLossBidEcpm(bidInfo);
                    if (nativeAd != null) {
                        nativeAd.setBidEcpm(winPrice, losePrice);
                    }
                }
            }
        }
        // Report ad exposure failed
        else if (action == 8144) {
            if (AdMediaUtils.hasReportAdExposureFailedMethod(nativeAd)) {
                Map failInfo = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
                Objects.toString(failInfo);
                if (failInfo != null) {
                    // The failure code is passed as its own argument. The winning price, network
                    // type and network name go inside AdExposureFailedReason.
                    int reason = AdMediaUtils.getFailureCode(failInfo);
                    int bidEcpm = AdMediaUtils.getBidEcpmAsInt(failInfo);
                    int adnType = AdMediaUtils.getAdType(failInfo);
                    String adnName = AdMediaUtils.getAdnName(failInfo);
                    if (nativeAd != null) {
                        AdExposureFailedReason failedReason = new AdExposureFailedReason();
                        failedReason.setWinEcpm(bidEcpm);
                        failedReason.setAdnType(adnType);
                        failedReason.setAdnName(adnName);
                        nativeAd.reportAdExposureFailed(reason, failedReason);
                    }
                }
            }
        }
        // Create video view
        else if (action == 6164) {
            if (context != null) {
                // createVideoView also returns null when the ad has been destroyed.
                return createVideoView(context);
            }
            return null;
        }
        // Video duration
        else if (action == 8268) {
            if (nativeAd != null) {
                // The duration is widened to double, so the caller receives a Double.
                return (double) nativeAd.getVideoDuration();
            }
        }
        // Video cover config
        else if (action == 8269) {
            if (nativeAd != null) {
                KsImage coverImg = nativeAd.getVideoCoverImage();
                if (coverImg != null) {
                    // The cover image's URL, size and validity flag are returned under fixed
                    // string keys. Without a cover image the type default is returned.
                    Map<String, Object> config = new HashMap<>();
                    config.put("video_img_url", coverImg.getImageUrl());
                    config.put("video_img_width", coverImg.getWidth());
                    config.put("video_img_height", coverImg.getHeight());
                    config.put("video_img_valid", coverImg.isValid());
                    return config;
                }
            }
        }
        // KS logo
        else if (action == 8267) {
            if (context != null) {
                // Decodes the logo drawable bundled in the adapter's resources. No ad is needed,
                // so this branch works even after destroy.
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_ks_logo);
            }
        }
        // Rotate view
        else if (action == 8239) {
            if (nativeAd != null && context != null) {
                View rotateView = null;
                try {
                    rotateView = nativeAd.getRotateView(context);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                if (rotateView != null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("ksRotateView", rotateView);
                    return result;
                }
            }
        }

        // Reached by every unmatched action and every branch that does not return, such as bid
        // ECPM, exposure failure and destroy.
        return ParamReader.defaultValue(returnType);
    }

    public final View createVideoView(Context ctx) {
        if (ctx != null && nativeAd != null) {
            KSAdVideoPlayConfigImpl cfg = new KSAdVideoPlayConfigImpl();
            // Sound is the inverse of the mute flag. A muted request gives a silent video view.
            cfg.setVideoSoundEnable(!adConfig.isMuted());
            return nativeAd.getVideoView(ctx, cfg);
        }
        return null;
    }

    public final void registerInteraction(Context ctx, ViewGroup container, List<View> clickViews,
            List<View> creativeViews, SizeSnapshot info) {
        // The creative views are appended into the caller's click list itself, so every one of
        // them is registered for clicks. If either list is null, nothing is merged.
        if (clickViews != null && creativeViews != null) {
            clickViews.addAll(creativeViews);
        }

        Context actualCtx = ctx;
        // The container's context is used only when none was given, so the container must be
        // non-null on that path. The logo lookup below also dereferences it.
        if (ctx == null) {
            actualCtx = container.getContext();
        }

        if (nativeAd != null) {
            nativeAd.registerViewForInteraction(container, clickViews, interactionListener);
        }

        // Both the logo step and the video step are nested under this check. Without a snapshot,
        // or without a source logo URL at index 1, no video view is attached either.
        if (info != null && nativeAd != null && nativeAd.getAdSourceLogoUrl(1) != null) {
            // The snapshot's height field is used as the view id of the logo slot, and its width
            // field below as the id of the video container.
            View logoView = container.findViewById(info.height);
            if (logoView != null) {
                logoView.setVisibility(View.VISIBLE);
                // A ViewGroup slot is emptied and gets a new ImageView filling it, since -1 is
                // MATCH_PARENT. An ImageView slot receives the logo directly.
                if (logoView instanceof ViewGroup) {
                    ViewGroup logoContainer = (ViewGroup) logoView;
                    logoContainer.removeAllViews();
                    ImageView logoImage = new ImageView(actualCtx);
                    new ImageLoadTask(logoImage).execute(nativeAd.getAdSourceLogoUrl(1));
                    logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    logoContainer.addView(logoImage, -1, -1);
                } else if (logoView instanceof ImageView) {
                    ImageView logoImage = (ImageView) logoView;
                    new ImageLoadTask(logoImage).execute(nativeAd.getAdSourceLogoUrl(1));
                    logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }

            // Attach the video view when the ad is video material with a video URL
            boolean shouldAddVideo = false;
            if (isVideoMaterial() && nativeAd != null && !TextUtils.isEmpty(nativeAd.getVideoUrl())) {
                shouldAddVideo = true;
            }

            if (shouldAddVideo) {
                FrameLayout videoContainer = container.findViewById(info.width);
                if (nativeAd != null && videoContainer != null) {
                    View videoView = createVideoView(actualCtx);
                    if (videoView != null) {
                        try {
                            // A view may have only one parent, and addView throws if the video
                            // view is still attached elsewhere, so it is detached first.
                            ViewParent parent = videoView.getParent();
                            if (parent != null && parent instanceof ViewGroup) {
                                ViewGroup parentGroup = (ViewGroup) parent;
                                parentGroup.removeView(videoView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing the container first leaves exactly one video view in it, even
                        // when registration runs again.
                        videoContainer.removeAllViews();
                        videoContainer.addView(videoView, -1, -1);
                    }
                }
            }
        }
    }

    /**
     * Reads the "llsid" entry from the ad's media extra info as a string. A destroyed ad, a
     * missing entry or any thrown error gives null.
     */
    public final String getLlsid() {
        try {
            if (nativeAd != null) {
                Object llsid = nativeAd.getMediaExtraInfo().get("llsid");
                if (llsid != null) {
                    return llsid.toString();
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }
}
