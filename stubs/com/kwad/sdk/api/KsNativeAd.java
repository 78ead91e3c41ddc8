// Stand-in for the Kuaishou ad SDK's KsNativeAd, an ad that the app lays out itself.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.List;

public interface KsNativeAd extends BaseKSAd {
    String getActionDescription();

    String getAdDescription();

    String getAppIconUrl();

    String getAppName();

    String getProductName();

    String getAdSource();

    /** 1 a video, 2 one image, 3 several images. */
    int getMaterialType();

    int getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();

    float getAppScore();

    String getAppDownloadCountDes();

    String getCorporationName();

    long getAppPackageSize();

    String getAppVersion();

    String getPermissionInfoUrl();

    String getAppPrivacyUrl();

    String getIntroductionInfoUrl();

    List<KsImage> getImageList();

    KsImage getVideoCoverImage();

    String getVideoUrl();

    String getAdSourceLogoUrl(int type);

    void setVideoPlayListener(VideoPlayListener listener);

    void setDownloadListener(KsApkDownloadListener listener);

    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();

    View getVideoView(Context context, KSAdVideoPlayConfigImpl config);

    View getRotateView(Context context);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayPause();

        void onVideoPlayReady();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }
}
