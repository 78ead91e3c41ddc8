/*
 * Converts the SDK's reward video interaction callbacks into SparseArray events and delivers them
 * to the session callback reached through RewardAdListener.slot. Each handled callback checks that
 * callback for null, builds a fresh event with AdEventFactory.fill using its own code, and applies
 * it. SDK arguments such as error codes and skip positions are dropped. The no-argument
 * onRewardVerify also adds three keys, two of them read from the session's extra params. The extra
 * reward, step and map-based verify callbacks are empty.
 */
package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsRewardVideoAd;

import events.AdEventFactory;
import params.ParamReader;

import java.util.Map;

public final class RewardInteractionForwarder implements KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * listener.slot is dereferenced on every handled callback, so state and its slot must be
     * non-null whenever the SDK calls in.
     */
    public final RewardAdListener state;

    // 初始化状态管理器
    public RewardInteractionForwarder(RewardAdListener state) {
        this.state = state;
    }

    @Override
    public void onAdClicked() {
        // 回调点击事件
        RewardAdListener listener = this.state;
        if (listener.slot.callback != null) {
            SparseArray event = new SparseArray();
            // Click uses 8115; every handler here passes its own code as the first fill argument
            // and the same remaining arguments.
            AdEventFactory.fill(8115, event, -99999987, -99999985, Void.class);
            listener.slot.callback.apply(event);
        }
    }

    @Override
    public void onExtraRewardVerify(int type) {
    }

    @Override
    public void onPageDismiss() {
        // 回调关闭事件
        RewardAdListener listener = this.state;
        if (listener.slot.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8116, event, -99999987, -99999985, Void.class);
            listener.slot.callback.apply(event);
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int step) {
    }

    @Override
    public void onRewardVerify() {
        // 分发奖励校验成功事件
        RewardAdListener listener = this.state;
        if (listener.slot.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8231, event, -99999987, -99999985, Void.class);
            // 8017 is set to true every time, because this handler runs only for the no-argument
            // verify callback.
            event.put(8017, true);

            RewardAdLoader.RewardAdSession slot = listener.slot;
            SparseArray extras = slot.params.extraParams;
            // A null extraParams gives 0; otherwise the 8453 entry is read with 0 passed as the
            // default.
            event.put(8018, extras != null ? (Integer) ParamReader.readOrDefault(extras.get(8453), Integer.class, 0) : 0);

            SparseArray extras2 = slot.params.extraParams;
            // The two cases differ: a null extraParams gives "", while a present map passes null,
            // not "", as the default when reading 8452.
            event.put(8019, extras2 != null ? (String) ParamReader.readOrDefault(extras2.get(8452), String.class, null) : "");
            // slot is listener.slot, so this is the same callback checked non-null above.
            slot.callback.apply(event);
        }
    }

    @Override
    public void onRewardVerify(Map map) {
    }

    @Override
    public void onVideoPlayEnd() {
        // 回调播放完毕事件
        RewardAdListener listener = this.state;
        if (listener.slot.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8118, event, -99999987, -99999985, Void.class);
            listener.slot.callback.apply(event);
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // 回调视频播放报错
        RewardAdListener listener = this.state;
        // The SDK codes code and extra are not included in the event.
        if (listener.slot.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8117, event, -99999987, -99999985, Void.class);
            listener.slot.callback.apply(event);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // 回调视频开始播放
        RewardAdListener listener = this.state;
        if (listener.slot.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8230, event, -99999987, -99999985, Void.class);
            listener.slot.callback.apply(event);
        }
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
        // 回调跳过尾页事件
        RewardAdListener listener = this.state;
        // The skip position playDuration is not included in the event.
        if (listener.slot.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8119, event, -99999987, -99999985, Void.class);
            listener.slot.callback.apply(event);
        }
    }
}
