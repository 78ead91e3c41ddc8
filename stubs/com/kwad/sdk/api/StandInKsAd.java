// Stand-in for one loaded ad of the Kuaishou ad SDK (the SDK is not rebuilt), of whatever format
// was asked for. Its values come from the scene (position id, size) and its number in the load:
// ads 0, 3 ... are videos, 1, 4 ... one image, 2, 5 ... three images; even ones download an app.
// Its price is the position id's last three digits; images and videos have the scene's size; what
// the request does not tell (score, downloads, version, package size) is neutral.
// Its views are a title, whose click is the ad's click, and a close or skip button; a view is shown
// once attached to a window. A video ad plays in a dialog; dismissing it ends the video. Bidding
// calls are kept for whoever asks (bidEcpm, lossBidEcpm, failureCode, lossReason).
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInKsAd implements KsBannerAd, KsDrawAd, KsFeedAd, KsFullScreenVideoAd, KsInterstitialAd,
        KsNativeAd, KsRewardVideoAd, KsSplashScreenAd {
    private final KsScene scene;
    private final int number;
    private KsBannerAd.BannerAdInteractionListener bannerListener;
    private KsDrawAd.AdInteractionListener drawListener;
    private KsFeedAd.AdInteractionListener feedListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private RewardAdInteractionListener rewardListener;
    private VideoPlayListener videoPlayListener;
    private KsApkDownloadListener downloadListener;
    private boolean splashShown;
    public long bidEcpm = -1;
    public long lossBidEcpm = -1;
    public int failureCode;
    public AdExposureFailedReason lossReason;

    StandInKsAd(KsScene scene, int number) {
        this.scene = scene;
        this.number = number;
    }

    private String title() {
        return "Kuaishou ad " + (number + 1) + " of position " + scene.posId;
    }

    /** The ad's view: the title (its click) and a button; shown once attached, ended once detached. */
    private View view(Context context, Runnable shown, Runnable clicked, String button, Runnable pressed, Runnable ended) {
        FrameLayout view = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(title());
        title.setOnClickListener(v -> clicked.run());
        view.addView(title);
        if (button != null) {
            Button b = new Button(context);
            b.setText(button);
            b.setOnClickListener(v -> pressed.run());
            view.addView(b, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (ended != null) ended.run();
            }
        });
        return view;
    }

    /** Plays a video ad in a dialog: started, clicked, skipped with its button, ended when dismissed. */
    private void play(Activity activity, Runnable started, Runnable clicked, Runnable skipped, Runnable ended) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        boolean[] skip = {false};
        dialog.setContentView(view(activity, started, clicked, "Skip", () -> {
            skip[0] = true;
            skipped.run();
            dialog.dismiss();
        }, null));
        dialog.setOnDismissListener(d -> {
            if (!skip[0]) ended.run();
        });
        dialog.show();
    }

    // ---- every ad ------------------------------------------------------------------------

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("llsid", scene.posId + "-" + number);
        return extra;
    }

    @Override
    public int getECPM() {
        return (int) (scene.posId % 1000);
    }

    @Override
    public int getInteractionType() {
        return number % 2 == 0 ? 1 : 2;
    }

    @Override
    public boolean isAdEnable() {
        return true;
    }

    @Override
    public void setBidEcpm(long bidEcpm, long lossBidEcpm) {
        this.bidEcpm = bidEcpm;
        this.lossBidEcpm = lossBidEcpm;
    }

    @Override
    public void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason) {
        this.failureCode = failureCode;
        this.lossReason = reason;
    }

    // ---- banner, draw, feed, splash --------------------------------------------------------

    @Override
    public View getBannerView(Context context) {
        return view(context, () -> bannerListener.onAdShow(), () -> bannerListener.onAdClicked(), "×",
                () -> bannerListener.onAdClose(), null);
    }

    @Override
    public void setBannerAdListener(KsBannerAd.BannerAdInteractionListener listener) {
        bannerListener = listener;
    }

    @Override
    public View getDrawView(Context context) {
        return view(context, () -> {
            drawListener.onAdShow();
            drawListener.onVideoPlayStart();
        }, () -> drawListener.onAdClicked(), null, null, () -> drawListener.onVideoPlayEnd());
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        drawListener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        return view(context, () -> feedListener.onAdShow(), () -> feedListener.onAdClicked(), "×",
                () -> feedListener.onDislikeClicked(), null);
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    /** Renders at the scene's width; without one the render fails. */
    @Override
    public void render(AdRenderListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.width <= 0) {
                listener.onAdRenderFailed(40004, "no width to render the feed ad at");
            } else {
                // Passes null as the rendered view, unlike the Kuaishou SDK, which hands the feed
                // view it rendered to onAdRenderSuccess.
                listener.onAdRenderSuccess(null);
            }
        });
    }

    /** A splash shows once: asked for its view again, it reports a show error. */
    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        if (splashShown) {
            listener.onAdShowError(40005, "the splash ad has been shown");
            return null;
        }
        splashShown = true;
        return view(context, listener::onAdShowStart, listener::onAdClicked, "Skip", listener::onSkippedAd, listener::onAdShowEnd);
    }

    // ---- videos ----------------------------------------------------------------------------

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        // The config is ignored, so its landscape and sound settings change nothing here, unlike
        // the Kuaishou SDK, which plays the video as the config says.
        FullScreenVideoAdInteractionListener l = fullScreenListener;
        play(activity, l::onVideoPlayStart, l::onAdClicked, () -> {
            l.onSkippedVideo();
            l.onPageDismiss();
        }, () -> {
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // The config is ignored here as well, so the sound setting has no effect, unlike the
        // Kuaishou SDK, which applies it to the interstitial's video.
        KsInterstitialAd.AdInteractionListener l = interstitialListener;
        play(activity, l::onAdShow, l::onAdClicked, () -> {
            l.onSkippedAd();
            l.onAdClosed();
        }, () -> {
            l.onVideoPlayEnd();
            l.onAdClosed();
        });
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // The config is ignored, so landscape and sound change nothing, unlike the Kuaishou SDK,
        // which plays the reward video as the config says.
        RewardAdInteractionListener l = rewardListener;
        play(activity, l::onVideoPlayStart, l::onAdClicked, () -> {
            l.onVideoSkipToEnd(getVideoDuration() * 1000L);
            l.onPageDismiss();
        }, () -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        });
    }

    // ---- native ----------------------------------------------------------------------------

    @Override
    public String getActionDescription() {
        return getInteractionType() == 1 ? "Download" : "View";
    }

    @Override
    public String getAdDescription() {
        return "Position " + scene.posId + ", " + (scene.width > 0 ? scene.width + " px wide" : "any width");
    }

    @Override
    public String getAppIconUrl() {
        return "kwai://icon/" + scene.posId;
    }

    @Override
    public String getAppName() {
        return getInteractionType() == 1 ? "App " + scene.posId : null;
    }

    @Override
    public String getProductName() {
        return "Product " + scene.posId;
    }

    @Override
    public String getAdSource() {
        return "kuaishou";
    }

    @Override
    public int getMaterialType() {
        return number % 3 + 1;
    }

    @Override
    public int getVideoDuration() {
        return getMaterialType() == 1 ? 15 : 0;
    }

    @Override
    public int getVideoWidth() {
        return getMaterialType() == 1 ? scene.width : 0;
    }

    @Override
    public int getVideoHeight() {
        return getMaterialType() == 1 ? scene.height : 0;
    }

    @Override
    public float getAppScore() {
        return 0;
    }

    @Override
    public String getAppDownloadCountDes() {
        return "";
    }

    @Override
    public String getCorporationName() {
        return "Advertiser " + scene.posId;
    }

    @Override
    public long getAppPackageSize() {
        return 0;
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getPermissionInfoUrl() {
        return "kwai://permissions/" + scene.posId;
    }

    @Override
    public String getAppPrivacyUrl() {
        return "kwai://privacy/" + scene.posId;
    }

    @Override
    public String getIntroductionInfoUrl() {
        return "kwai://intro/" + scene.posId;
    }

    private KsImage image(int index) {
        String url = "kwai://image/" + scene.posId + "/" + number + "/" + index;
        return new KsImage() {
            public String getImageUrl() {
                return url;
            }

            public int getWidth() {
                return scene.width;
            }

            public int getHeight() {
                return scene.height;
            }

            public boolean isValid() {
                return true;
            }
        };
    }

    @Override
    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        for (int i = 0; i < (getMaterialType() == 3 ? 3 : 1); i++) images.add(image(i));
        return images;
    }

    @Override
    public KsImage getVideoCoverImage() {
        return getMaterialType() == 1 ? image(0) : null;
    }

    @Override
    public String getVideoUrl() {
        return getMaterialType() == 1 ? "kwai://video/" + scene.posId + "/" + number : null;
    }

    /** The source's logo, which is no file here, so it loads as nothing. */
    @Override
    public String getAdSourceLogoUrl(int type) {
        return "file:///kwai/logo-" + type + ".png";
    }

    @Override
    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    @Override
    public void setDownloadListener(KsApkDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void reportAdVideoPlayStart() {
    }

    /**
     * The body is empty here too, so the end of the video is not reported, unlike the Kuaishou
     * SDK.
     */
    @Override
    public void reportAdVideoPlayEnd() {
    }

    /** The video: ready and started once on the screen, complete once off it. */
    @Override
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        // The config's sound setting is ignored and the view is an empty frame that plays nothing,
        // unlike the Kuaishou SDK, whose view plays the ad's video with or without sound as the
        // config says.
        View video = new FrameLayout(context);
        video.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayReady();
                    videoPlayListener.onVideoPlayStart();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (videoPlayListener != null) videoPlayListener.onVideoPlayComplete();
            }
        });
        return video;
    }

    /** A view that turns the ad with the phone, if the load asked for it. */
    @Override
    public View getRotateView(Context context) {
        return scene.nativeAdExtraData != null && scene.nativeAdExtraData.enableRotate ? new View(context) : null;
    }

    /** Clicks on the views are the ad's; a download ad's app then downloads at once. */
    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, KsNativeAd.AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> {
                listener.onAdClicked(clicked, this);
                if (getInteractionType() == 1 && downloadListener != null) {
                    downloadListener.onDownloadStarted();
                    downloadListener.onProgressUpdate(100);
                    downloadListener.onDownloadFinished();
                }
            });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(StandInKsAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (container.isAttachedToWindow()) listener.onAdShow(this);
    }
}
