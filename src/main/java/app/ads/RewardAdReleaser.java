/*
 * Runnable that detaches the reward ad's interaction listener and clears the session's reference
 * to the ad; if the session holds no ad, it does nothing.
 */
package app.ads;

import com.kwad.sdk.api.KsRewardVideoAd;

public final class RewardAdReleaser implements Runnable {
    public final RewardAdLoader.RewardAdSession state;

    // 初始化状态管理器
    public RewardAdReleaser(RewardAdLoader.RewardAdSession state) {
        this.state = state;
    }

    @Override
    public void run() {
        // 释放广告实例并解绑回调
        RewardAdLoader.RewardAdSession session = this.state;
        KsRewardVideoAd ad = session.rewardAd;
        if (ad != null) {
            // The listener is cleared before the field is nulled, while the local ad still holds
            // the instance.
            ad.setRewardAdInteractionListener(null);
            session.rewardAd = null;
        }
    }
}
