/*
 * Wraps one RewardVideoAD and answers function ids for it: bid values, showing, validity, bidding
 * notifications and extra info. Every call that touches the ad checks it for null, because 40011
 * clears the reference and 40012 reports the cleared state as destroyed. The callback set by 40009
 * is only stored; nothing in this class calls it.
 */
package app.ads2;

import convert.ValueConverter;

import core.BaseFunctionHandler;
import params.ParamReader;
import com.bumptech.glide.AdMediaUtils;

import android.app.Activity;
import android.util.SparseArray;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class RewardVideoAdHolder extends BaseFunctionHandler {
    /**
     * Given at construction. RewardVideoManager.initHolder passes the manager's ad as it is at
     * that moment, which may still be null.
     */
    public RewardVideoAD rewardVideoAd;
    public Function callback;

    public RewardVideoAdHolder(RewardVideoAD ad) {
        rewardVideoAd = ad;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    // Calls are dispatched by numeric function id; arguments are read from params by key.
    @Override
    public final Object applyFunction(int key, SparseArray params, Class cls) {
        if (key == 40003) {
            // 40003: -1 when there is no ad, unlike the 0 default in NativeExpressItem.
            int cpm = -1;
            if (rewardVideoAd != null) {
                cpm = rewardVideoAd.getECPM();
            }
            AdMediaUtils.logCurrentThreadName();
            return cpm;
        } else if (key == 40007) {
            if (rewardVideoAd != null) {
                // 40007: the bid is read only when an ad exists, and it is 0 when 50007 is absent.
                int bidEcpm = (int) ParamReader.readOrDefault(params.get(50007), Integer.class, 0);
                AdMediaUtils.logCurrentThreadName();
                rewardVideoAd.setBidECPM(bidEcpm);
            }
        } else if (key == 40004) {
            String cpm = "";
            if (rewardVideoAd != null) {
                cpm = rewardVideoAd.getECPMLevel();
            }
            AdMediaUtils.logCurrentThreadName();
            return cpm;
        } else if (key == 40008) {
            // 40008: the ad is shown only when there is an ad and a non-null Activity under 50008;
            // otherwise nothing happens.
            Activity activity = (Activity) ParamReader.readOrDefault(params.get(50008), Activity.class, null);
            if (rewardVideoAd != null && activity != null) {
                Objects.toString(activity);
                AdMediaUtils.logCurrentThreadName();
                rewardVideoAd.showAD(activity);
            }
        } else if (key == 40009) {
            callback = ParamReader.asFunction(ParamReader.readOrDefault(params.get(50009), Object.class, null));
        } else if (key == 40010) {
            // 40010: false when the ad was never set or was cleared by 40011.
            boolean ready = false;
            if (rewardVideoAd != null) {
                ready = rewardVideoAd.isValid();
            }
            AdMediaUtils.logCurrentThreadName();
            return ready;
        } else if (key == 40011) {
            AdMediaUtils.logCurrentThreadName();
            if (rewardVideoAd != null) {
                // 40011: only the reference is dropped. Afterwards every ad call here is skipped,
                // and 40012 returns true.
                rewardVideoAd = null;
            }
        } else if (key == 40012) {
            boolean destroyed = rewardVideoAd == null;
            AdMediaUtils.logCurrentThreadName();
            return destroyed;
        } else if (key == 40013) {
            // 40013: reports a win with the bid from 50007, which is 0 when absent.
            int bidEcpm = (int) ParamReader.readOrDefault(params.get(50007), Integer.class, 0);
            AdMediaUtils.logCurrentThreadName();
            if (rewardVideoAd != null) {
                rewardVideoAd.sendWinNotification(bidEcpm);
            }
        } else if (key == 40014) {
            Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            if (extras != null) {
                if (rewardVideoAd != null) {
                    int reason = ValueConverter.toInt(extras.get("bidding_lose_reason"));
                    // 40014: a loss is sent only for a positive bidding_lose_reason. For example,
                    // 3 sends sendLossNotification(0, 3, null), while 0 sends nothing.
                    if (reason > 0) {
                        rewardVideoAd.sendLossNotification(0, reason, null);
                    }
                }
            }
        } else if (key == 40015) {
            Map<String, Object> infos = null;
            if (rewardVideoAd != null) {
                infos = rewardVideoAd.getExtraInfo();
            }
            Objects.toString(infos);
            AdMediaUtils.logCurrentThreadName();
            // 40015: null once the ad is cleared.
            return infos;
        }
        return null;
    }
}
