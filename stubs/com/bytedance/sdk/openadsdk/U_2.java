// Stand-in for the ad SDK's U_2 (the app's shrunk name for a feed or draw ad): the members the app
// calls or overrides.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import listener.NativeInteractionListener;
import mediation.MediationManager;

public interface U_2 {
    void destroy();

    View getAdView();

    String getButtonText();

    String getDescription();

    String getSource();

    String getTitle();

    t getDislikeDialog(Activity activity);

    Y_2 getIcon();

    List<Y_2> getImageList();

    int getInteractionType();

    Y_2 getVideoCoverImage();

    double getVideoDuration();

    MediationManager getMediationManager();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, a0_2 listener);

    void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
            List<View> mediaViews, a0_2 listener, NativeInteractionListener nativeListener);

    void render();

    void setActivityForDownloadApp(Activity activity);

    void setDislikeCallback(Activity activity, s callback);

    void setDownloadListener(K_2 listener);

    void setExpressRenderListener(c0 listener);
}
