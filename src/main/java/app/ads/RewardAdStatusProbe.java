/*
 * Callable that reports the session's reward ad status as an Integer. It returns 2 when an ad is
 * held and isAdEnable is true, and 4 when the ad is missing or disabled.
 */
package app.ads;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class RewardAdStatusProbe implements Callable<Integer> {
    public final RewardAdLoader.RewardAdSession state;

    // 初始化状态管理器
    public RewardAdStatusProbe(RewardAdLoader.RewardAdSession state) {
        this.state = state;
    }

    @Override
    public Integer call() {
        // 检查广告可用性
        KsRewardVideoAd ad = this.state.rewardAd;
        if (ad != null && ad.isAdEnable()) {
            return 2;
        }
        return 4;
    }
}
