// Stand-in for the GDT ad SDK's interstitial and full-screen video ad
// (com.qq.e.ads.interstitial2.UnifiedInterstitialAD): loads for a numeric slot id; showing opens
// and exposes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    public ServerSideVerificationOptions verification;
    public boolean fullScreen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    /**
     * These three video settings are ignored here, though the SDK applies them to the ad's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verification = options;
    }

    @Override
    public int getAdPatternType() {
        return fullScreen ? 2 : 1;
    }

    public void loadAD() {
        AdError error = AdError.forSlot(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        load();
        listener.onADReceive();
        listener.onVideoCached();
    }

    public void loadFullScreenAD() {
        fullScreen = true;
        loadAD();
    }

    /**
     * Nothing is put on screen; the listener only hears open and exposure at once.
     */
    public void show(Activity activity) {
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }
}
