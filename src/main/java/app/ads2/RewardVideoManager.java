/*
 * Creates and loads a reward video ad through function ids and wraps it in a holder for later
 * calls. 40000 builds the RewardVideoAD with listener, 40001 may attach server-side verification
 * options, and 40002 stores the caller's callback and starts loading. Both 40001 and 40002 do
 * nothing before 40000 has built an ad. initHolder wraps the current ad once, so the holder keeps
 * the first ad it saw even if 40000 later builds another.
 */
package app.ads2;

import core.BaseFunctionHandler;
import params.ParamReader;
import com.bumptech.glide.AdMediaUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import app.ads.TaskRunner;

public class RewardVideoManager extends BaseFunctionHandler {
    public RewardVideoAD rewardVideoAd;
    /**
     * Passed to each RewardVideoAD that 40000 builds.
     */
    public final CallbackDispatcher listener = new CallbackDispatcher(this, 24);
    /**
     * Made by initHolder. Nothing in this class resets it.
     */
    public RewardVideoAdHolder holder;
    public Function callback;

    /**
     * Runs only once. It captures rewardVideoAd at that moment, so calling it before 40000 gives a
     * holder whose ad is null.
     */
    public final void initHolder() {
        if (holder == null) {
            holder = new RewardVideoAdHolder(rewardVideoAd);
        }
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    // Calls are dispatched by numeric function id; arguments are read from params by key.
    @Override
    public final Object applyFunction(int key, SparseArray params, Class cls) {
        if (key == 40000) {
            String placementId = (String) ParamReader.readOrDefault(params.get(50000), String.class, null);
            String token = (String) ParamReader.readOrDefault(params.get(50002), String.class, null);
            // 40000: an absent 50001 reads as false, so true is passed on as muted.
            boolean muted = !(boolean) ParamReader.readOrDefault(params.get(50001), Boolean.class, false);
            Context activity = (Context) ParamReader.readOrDefault(params.get(10000), Context.class, null);
            Objects.toString(activity);
            AdMediaUtils.logCurrentThreadName();
            // Without a context no ad is built, and rewardVideoAd keeps its previous value.
            if (activity != null) {
                if (TextUtils.isEmpty(token)) {
                    rewardVideoAd = new RewardVideoAD(activity, placementId, listener, muted);
                } else {
                    rewardVideoAd = new RewardVideoAD(activity, placementId, listener, muted, token);
                }
                // The same creation-then-thread-name check as in NativeAdManager.
                if (!Thread.currentThread().getName().equals("gm_t_main")) {
                    TaskRunner.saveSampledKey(activity, getClass().getName());
                }
            }
        } else if (key == 40002) {
            Object callbackValue = ParamReader.readOrDefault(params.get(10004), Object.class, null);
            Objects.toString(callbackValue);
            AdMediaUtils.logCurrentThreadName();
            if (rewardVideoAd == null) {

            } else {
                // The callback is stored only when an ad exists. loadAD takes no count here,
                // unlike the native loads.
                callback = ParamReader.asFunction(callbackValue);
                rewardVideoAd.loadAD();
            }
        } else if (key == 40001) {
            String userID = (String) ParamReader.readOrDefault(params.get(50003), String.class, null);
            String customRewardData = (String) ParamReader.readOrDefault(params.get(50004), String.class, null);
            AdMediaUtils.logCurrentThreadName();
            ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
            if (userID != null) {
                builder.setUserId(userID);
            }
            if (customRewardData != null) {
                builder.setCustomData(customRewardData);
            }
            // Applied when userID is non-null or customRewardData is non-empty. For example, a
            // null userID with customRewardData "" sends nothing, while userID "" with no data
            // still sends options.
            if (!(userID == null && TextUtils.isEmpty(customRewardData))) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.setServerSideVerificationOptions(builder.build());
                }
            }
        } else if (key == 40025) {
            Map<String, String> extras = (Map<String, String>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            if (extras != null) {
                // 40025: global extra user data, as in NativeAdManager; a null map is ignored.
                GlobalSetting.setExtraUserData(extras);
            }
        }
        return null;
    }
}
