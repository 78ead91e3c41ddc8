/*
 * Creates, configures and loads two kinds of ad, a template ad (NativeExpressAD) and a
 * self-rendered ad (NativeUnifiedAD), through numeric function ids. Call 40031 before 40030,
 * because 40030 builds the template ad with whatever adSize holds at that moment, which is null if
 * 40031 never ran. The video settings 40018 to 40020 only reach ads that already exist. The load
 * calls 40002 and 40037 store the caller's callback before loading. Template-ad results come back
 * through NativeExpressListener, which fills adViewMap and reports to callback, and notifyError is
 * the path it uses for errors.
 */
package app.ads2;

import core.BaseFunctionHandler;
import params.ParamReader;
import com.bumptech.glide.AdMediaUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import app.ads.TaskRunner;

public class NativeAdManager extends BaseFunctionHandler {
    /**
     * Built by 40030. While it is null, 40002 and 40018 leave it alone.
     */
    public NativeExpressAD nativeExpressAd;
    /**
     * Built by 40036 with unifiedListener and loaded by 40037. The video duration calls 40019 and
     * 40020 also apply to it.
     */
    public NativeUnifiedAD nativeUnifiedAd;
    /**
     * Created with this manager so its handlers can read callback and write adViewMap.
     */
    public final NativeExpressListener listener = new NativeExpressListener(this);

    /**
     * Passed to each NativeUnifiedAD that 40036 builds.
     */
    public final CallbackDispatcher unifiedListener = new CallbackDispatcher(this, 23);
    /**
     * Set by 40031 and read only when 40030 builds the template ad.
     */
    public ADSize adSize;
    /**
     * Replaced on each load call (40002 or 40037), so the most recent load's caller receives later
     * results. notifyError and NativeExpressListener.onADLoaded report to it.
     */
    public Function callback;
    /** The context of the self-rendered ad (40036), which the ads' views are made in. */
    public Context context;
    /**
     * Maps each loaded template view to its NativeExpressItem. It is created lazily by
     * NativeExpressListener.onADLoaded, so it is null before the first load result. Entries are
     * removed when an item gets 40011 or its view is closed.
     */
    public ConcurrentHashMap<NativeExpressADView, NativeExpressItem> adViewMap;

    /**
     * Static, so the listener can report through the manager it holds. The result carries the
     * error wrapped in AdErrorHolder under 50006 and the code 60001 under -99999987. Nothing is
     * sent while callback is null, as before the first load call.
     */
    public static void notifyError(NativeAdManager manager, AdError error) {
        if (manager.callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(50006, new AdErrorHolder(error));
            result.put(-99999987, 60001);
            result.put(-99999985, null);
            manager.callback.apply(result);
        }
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    // Calls are dispatched by numeric function id; arguments are read from params by key.
    @Override
    public final Object applyFunction(int key, SparseArray params, Class cls) {
        // 40031: a missing or non-positive width keeps the full-width size. For example, width 300
        // gives ADSize(300, -2), while width 0 leaves ADSize(-1, -2).
        if (key == 40031) {
            int width = (int) ParamReader.readOrDefault(params.get(50014), Integer.class, 0);
            AdMediaUtils.logCurrentThreadName();
            // -1: full width, -2: auto height
            adSize = new ADSize(-1, -2);
            if (width > 0) {
                adSize = new ADSize(width, -2);
            }
        } else if (key == 40030) {
            String placementId = (String) ParamReader.readOrDefault(params.get(50000), String.class, null);
            Context activity = (Context) ParamReader.readOrDefault(params.get(10000), Context.class, null);
            String token = (String) ParamReader.readOrDefault(params.get(50002), String.class, null);
            Objects.toString(activity);
            AdMediaUtils.logCurrentThreadName();
            // 40030: a null or empty token selects the constructor without it.
            if (TextUtils.isEmpty(token)) {
                // adSize is used as it stands, so a custom width needs 40031 to have run first.
                nativeExpressAd = new NativeExpressAD(activity, adSize, placementId, listener);
            } else {
                nativeExpressAd = new NativeExpressAD(activity, adSize, placementId, listener, token);
            }
            // The ad is created before the thread check. Running off "gm_t_main" is reported to
            // TaskRunner.saveSampledKey but does not undo the creation.
            if (!Thread.currentThread().getName().equals("gm_t_main")) {
                TaskRunner.saveSampledKey(activity, getClass().getName());
            }
        } else if (key == 40018) {
            // 40018: a default VideoOption is used unless extras holds a VideoOption under
            // key_gdt_video_option; a value of any other type there is ignored. Only the template
            // ad receives the option.
            Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            VideoOption option = new VideoOption.Builder().build();
            if (extras != null) {
                Object value = extras.get("key_gdt_video_option");
                if (value instanceof VideoOption) {
                    option = (VideoOption) value;
                }
            }
            if (nativeExpressAd != null) {
                nativeExpressAd.setVideoOption(option);
            }
        } else if (key == 40019) {
            Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            if (extras != null) {
                // 40019: only a positive Integer is applied, to whichever of the two ads exist.
                // For example, 30 is applied, but 0, -5 or the String "30" is ignored.
                Object value = extras.get("key_gdt_max_video_duration");
                if (value instanceof Integer) {
                    int dur = (Integer) value;
                    if (dur > 0) {
                        if (nativeExpressAd != null) {
                            nativeExpressAd.setMaxVideoDuration(dur);
                        }
                        if (nativeUnifiedAd != null) {
                            nativeUnifiedAd.setMaxVideoDuration(dur);
                        }
                    }
                }
            }
        } else if (key == 40020) {
            Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            if (extras != null) {
                // 40020: same rules as 40019, for the minimum duration.
                Object value = extras.get("key_gdt_min_video_duration");
                if (value instanceof Integer) {
                    int dur = (Integer) value;
                    if (dur > 0) {
                        if (nativeExpressAd != null) {
                            nativeExpressAd.setMinVideoDuration(dur);
                        }
                        if (nativeUnifiedAd != null) {
                            nativeUnifiedAd.setMinVideoDuration(dur);
                        }
                    }
                }
            }
        } else if (key == 40002) {
            Object callbackValue = ParamReader.readOrDefault(params.get(10004), Object.class, null);
            // 40002: count is the number of ads requested from loadAD, and it is 0 when 10013 is
            // absent.
            int count = (int) ParamReader.readOrDefault(params.get(10013), Integer.class, 0);
            Objects.toString(callbackValue);
            AdMediaUtils.logCurrentThreadName();
            // Without an ad from 40030 the call does nothing and callback keeps its previous
            // value.
            if (nativeExpressAd == null) {

            } else {
                // Stored before loadAD so NativeExpressListener finds it when results arrive.
                callback = ParamReader.asFunction(callbackValue);
                nativeExpressAd.loadAD(count);
            }
        } else if (key == 40036) {
            String placementId = (String) ParamReader.readOrDefault(params.get(50000), String.class, null);
            Context activity = (Context) ParamReader.readOrDefault(params.get(10000), Context.class, null);
            String token = (String) ParamReader.readOrDefault(params.get(50002), String.class, null);
            Objects.toString(activity);
            AdMediaUtils.logCurrentThreadName();
            // 40036: mirrors 40030 for the self-rendered ad, but it needs no adSize and also keeps
            // the context.
            context = activity;
            if (TextUtils.isEmpty(token)) {
                nativeUnifiedAd = new NativeUnifiedAD(activity, placementId, unifiedListener);
            } else {
                nativeUnifiedAd = new NativeUnifiedAD(activity, placementId, unifiedListener, token);
            }
            // The same creation-then-thread-name check as in 40030.
            if (!Thread.currentThread().getName().equals("gm_t_main")) {
                TaskRunner.saveSampledKey(activity, getClass().getName());
            }
        } else if (key == 40037) {
            Object callbackValue = ParamReader.readOrDefault(params.get(10004), Object.class, null);
            int count = (int) ParamReader.readOrDefault(params.get(10013), Integer.class, 0);
            Objects.toString(callbackValue);
            AdMediaUtils.logCurrentThreadName();
            if (nativeUnifiedAd == null) {

            } else {
                // 40037: like 40002, the callback is stored only when an ad exists, then loadData
                // requests count ads.
                callback = ParamReader.asFunction(callbackValue);
                nativeUnifiedAd.loadData(count);
            }
        } else if (key == 40025) {
            Map<String, String> extras = (Map<String, String>) ParamReader.readOrDefault(params.get(50010), Map.class, null);
            Objects.toString(extras);
            AdMediaUtils.logCurrentThreadName();
            if (extras != null) {
                // 40025: the map goes to GlobalSetting rather than to either ad, and a null map is
                // ignored.
                GlobalSetting.setExtraUserData(extras);
            }
        }
        // Every id returns null, including unknown ones.
        return null;
    }
}
