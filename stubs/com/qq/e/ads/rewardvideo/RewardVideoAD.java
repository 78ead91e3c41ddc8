// Stand-in for the GDT ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD): loads for a
// numeric slot id; showing plays it to the end and rewards the verification's user.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    public final boolean volumeOn;
    private ServerSideVerificationOptions verification;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(posId);
        this.listener = listener;
        this.volumeOn = volumeOn;
        this.token = token;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verification = options;
    }

    public void loadAD() {
        AdError error = AdError.forSlot(posId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        load();
        listener.onADLoad();
        listener.onVideoCached();
    }

    /**
     * Ignores the activity and fires every callback at once inside this call, with no playback,
     * click or onADClose, unlike the SDK, which calls back as the user watches and then closes the
     * video.
     */
    public void showAD(Activity activity) {
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        Map<String, Object> info = new HashMap<>();
        info.put("transId", "gdt-" + posId);
        if (verification != null) info.put("userId", verification.userId);
        listener.onReward(info);
    }
}
