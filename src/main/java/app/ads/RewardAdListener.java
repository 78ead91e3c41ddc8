/*
 * Receives the outcome of a reward-video load for its RewardAdSession. An error goes straight to
 * the load callback. A successful load takes the first ad, records its ECPM when bidding, and
 * sends an interaction-type event through the session callback. It then attaches an interaction
 * forwarder and reports "loaded" before "complete", in that order.
 */
package app.ads;

import android.util.SparseArray;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import events.AdEventFactory;

import java.util.List;

public final class RewardAdListener implements KsLoadManager.RewardVideoAdListener {

    public final RewardAdLoader.RewardAdSession slot;

    public RewardAdListener(RewardAdLoader.RewardAdSession slot) {
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String msg) {
        slot.loadCallback.onLoadFailed(code, msg);
    }

    @Override
    public final void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // A null list, an empty list or a null first entry is reported as a failure with code
        // 80001. Only the first ad is ever used.
        if (list == null || list.size() == 0 || list.get(0) == null) {
            slot.loadCallback.onLoadFailed(80001, "广告位空");
            return;
        }

        slot.rewardAd = list.get(0);
        // The ad's ECPM is copied into the session only for bidding loads.
        if (slot.loadCallback.isBidding()) {
            slot.setEcpm(slot.rewardAd.getECPM());
        }

        if (slot.callback != null) {
            SparseArray<Object> adInfo = new SparseArray<>();
            AdEventFactory.fill(8140, adInfo, -99999987, -99999985, Void.class);
            adInfo.put(8059, AdMediaUtils.mapBidType(slot.rewardAd.getInteractionType()));
            slot.callback.apply(adInfo);
        }

        // The interaction forwarder is attached before the load callbacks fire, so events that
        // arrive after loading are forwarded.
        slot.rewardAd.setRewardAdInteractionListener(new RewardInteractionForwarder(this));

        if (slot.loadCallback != null) {
            slot.loadCallback.onAdLoaded(slot, slot.callback);
        }
        if (slot.loadCallback != null) {
            slot.loadCallback.onLoadComplete(slot.callback);
        }
    }

    @Override
    public final void onRewardVideoResult(List<KsRewardVideoAd> list) {
    }
}
