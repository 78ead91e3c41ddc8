// Stand-in for the Kuaishou ad SDK's KsBannerAd.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsBannerAd extends BaseKSAd {
    View getBannerView(Context context);

    void setBannerAdListener(BannerAdInteractionListener listener);

    interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String message);

        void onAdShow();

        void onAdClose();
    }
}
