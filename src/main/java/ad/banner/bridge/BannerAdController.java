/*
 * Loads one ad for a slot through the com.qq.e SDK and answers later queries about it. load()
 * chooses by ad type and origin type: native express and native unified ads are built with
 * listeners owned by the controller, and every other ad type creates a BannerAdHolder whose
 * UnifiedBannerView reports back through BannerAdListener. The holder's applyFunction handles
 * numeric ids for the view, win and loss notifications, ready status, destroy and request id. When
 * useAsyncCalls is set, those SDK calls go through TaskRunner, and answers are awaited for at most
 * 500 ms.
 */
package ad.banner.bridge;

import app.ads.TaskRunner;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import config.VideoConfig;
import mediation.gdt.ActivityAdLoader;
import bridge.BaseAdLoader;
import handler.AdHandler;
import convert.ValueConverter;
import params.ParamReader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class BannerAdController {
    /**
     * Request whose size and video settings the native paths of load() read, rather than the
     * request argument. It must be set before load() with ad type 4, because createAdSize and the
     * duration getters dereference it.
     */
    public VideoConfig adRequest;
    /**
     * Event receiver handed to each BannerAdHolder's constructor and later invoked by
     * BannerAdListener.
     */
    public Function callback;

    /**
     * Logo placement taken from the media extra key_gdt_native_logo_params on the unified path; it
     * is left unchanged when the extra is missing or has another type.
     */
    public FrameLayout.LayoutParams logoLayoutParams;

    /** The context of the self-rendered load, which its ads' views are made in. */
    public Context context;

    /**
     * When true, holder SDK calls run on TaskRunner instead of the calling thread, and the
     * ready-status and request-id queries wait at most 500 ms.
     */
    public boolean useAsyncCalls;

    /**
     * Slot settings and reporting target: supplies slot id, token and the bidding and readiness
     * flags, receives errors and registers loaded holders.
     */
    public final ActivityAdLoader config;

    public final ExpressAdListener expressAdListener;

    public final CallbackDispatcher unifiedAdListener;

    public BannerAdController(final ActivityAdLoader config) {
        this.expressAdListener = new ExpressAdListener(this);
        this.unifiedAdListener = new CallbackDispatcher(this, 28);
        this.config = config;
    }

    /**
     * Builds the express ad size from the request's width and from secondary param 9 as the
     * height, which is 0 when absent. The fixed height is used only when it is non-zero and the
     * map under primary param 8044 does not set banner_native_exp_auto_height to true. Example:
     * width 320.6 and height 50 with no flag give ADSize(320, 50); with the flag true they give
     * ADSize(320, -2); a width of 0 keeps (-1, -2).
     */
    public static ADSize createAdSize(VideoConfig request) {
        ADSize size = new ADSize(-1, -2);
        float width = request.getWidth();
        SparseArray slotParams = request.secondaryParams;
        float height;
        if (slotParams != null) {
            height = (Float) ParamReader.readOrDefault(slotParams.get(9), Float.class, 0.0F);
        } else {
            height = 0.0F;
        }
        if (width > 0.0F) {
            Map map;
            // Without primary params an empty map is used, which leaves autoHeight false.
            if (request.hasPrimaryParams()) {
                map = (Map) ParamReader.readOrDefault(request.primaryParams.get(8044), Map.class, null);
            } else {
                map = new HashMap<>();
            }
            boolean autoHeight = false;
            if (map != null) {
                Object value = map.get("banner_native_exp_auto_height");
                try {
                    // Only a real Boolean counts, so a string value of "true" is ignored.
                    if (value instanceof Boolean) {
                        autoHeight = (Boolean) value;
                    }
                } catch (Throwable ignored) {
                }
            }
            // 未开启自适应高度且给出了高度时使用固定高度
            size = !autoHeight && height != 0.0F ? new ADSize((int) width, (int) height) : new ADSize((int) width, -2);
        }
        return size;
    }

    /**
     * Starts one load and returns nothing; results arrive later through the listeners. For ad type
     * 4, an origin type other than 1 or 2 is reported to config as error 80001. Every other ad
     * type needs an Activity context; with any other context nothing is loaded and nothing is
     * reported.
     */
    public final void load(VideoConfig request, Context context) {
        if (request.getAdType() == 4) {
            int originType = request.getOriginType();
            BaseAdLoader loader = this.config;
            if (originType == 1) {
                // The SDK object gets the application context, not the caller's context.
                Context applicationContext = context.getApplicationContext();
                boolean useToken = loader.isBidding();
                ExpressAdListener listener = this.expressAdListener;
                NativeExpressAD ad;
                if (useToken) {
                    // The token variant is used only when loader.isBidding() is true.
                    ad = new NativeExpressAD(applicationContext, createAdSize(adRequest), loader.getSlotId(), listener, loader.getToken());
                } else {
                    ad = new NativeExpressAD(applicationContext, createAdSize(adRequest), loader.getSlotId(), listener);
                }
                int maxDuration = adRequest.getMaxVideoDuration();
                int minDuration = adRequest.getMinVideoDuration();
                // Durations of zero or less skip the setters.
                if (minDuration > 0) {
                    ad.setMinVideoDuration(minDuration);
                }
                if (maxDuration > 0) {
                    ad.setMaxVideoDuration(maxDuration);
                }
                // If the request's video option is not a VideoOption, a default-built one is used
                // instead.
                ad.setVideoOption(adRequest.getVideoOption() instanceof VideoOption ? (VideoOption) adRequest.getVideoOption() : new VideoOption.Builder().build());
                // Requests a single ad.
                ad.loadAD(1);
            } else if (originType == 2) {
                Context applicationContext = context.getApplicationContext();
                boolean useToken = loader.isBidding();
                CallbackDispatcher listener = this.unifiedAdListener;
                NativeUnifiedAD ad;
                if (useToken) {
                    ad = new NativeUnifiedAD(applicationContext, loader.getSlotId(), listener, loader.getToken());
                } else {
                    ad = new NativeUnifiedAD(applicationContext, loader.getSlotId(), listener);
                }
                int maxDuration = adRequest.getMaxVideoDuration();
                int minDuration = adRequest.getMinVideoDuration();
                if (minDuration > 0) {
                    ad.setMinVideoDuration(minDuration);
                }
                if (maxDuration > 0) {
                    ad.setMaxVideoDuration(maxDuration);
                }
                Map map = adRequest.getMediaExtras();
                Object logoParams;
                if (map != null) {
                    logoParams = map.get("key_gdt_native_logo_params");
                } else {
                    logoParams = null;
                }
                if (logoParams instanceof FrameLayout.LayoutParams) {
                    logoLayoutParams = (FrameLayout.LayoutParams) logoParams;
                }
                // Stored before loadData(1), so it is already in place when the request starts.
                this.context = context;
                ad.loadData(1);
            } else {
                loader.reportError(80001, "originType is mismatch");
            }
        } else {
            BannerAdHolder holder = new BannerAdHolder(request, callback);
            if (context instanceof Activity) {
                // The view is stored on the holder before loadAD(), so BannerAdListener and
                // applyFunction can reach it through the holder.
                holder.bannerView = new UnifiedBannerView((Activity) context, config.getSlotId(), new BannerAdListener(holder));
                holder.bannerView.setRefresh(0);
                holder.bannerView.loadAD();
            }
        }
    }

    /**
     * Per-load state for one UnifiedBannerView; the mediation layer drives it through
     * applyFunction ids, and BannerAdListener updates it.
     */
    public class BannerAdHolder extends AdHandler {

        // 外部控制器实例
        public final BannerAdController controller = BannerAdController.this;

        // 界面相关广告对象
        public UnifiedBannerView bannerView;

        /**
         * Set by whichever of onADReceive or onNoAD arrives first, so only that one reports.
         */
        public boolean loaded = false;
        /**
         * Set by destroy (id 8109) and returned for id 8120.
         */
        public boolean shown = false;

        public BannerAdHolder(final VideoConfig adRequest, final Function c) {
            super(adRequest, c);
        }

        /**
         * Dispatches on id. Ids 8142, 8144 and 8109 do their work and then fall through to
         * ParamReader.defaultValue(type), as unknown ids do.
         */
        @Override
        public final Object applyFunction(final int id, final SparseArray args, final Class type) {
            // 获取广告对象
            if (id == 6081) {
                return bannerView;
            }

            // 广告竞胜通知
            if (id == 8142) {
                // A win is sent only with a non-null extras map under key 8006, a ready config and
                // a created view; otherwise nothing happens.
                Map<String, Object> extras = (Map) ParamReader.readOrDefault(args.get(8006), Map.class, null);
                if (extras != null) {
                    if (controller.config.isReady()) {
                        if (bannerView != null) {
                            try {
                                // useAsyncCalls moves SDK calls onto TaskRunner. Exceptions from
                                // the direct call or from scheduling are swallowed.
                                if (useAsyncCalls) {
                                    TaskRunner.execute(new BannerWinTask(this));
                                } else {
                                    // The bid price is truncated to int, so 15.8 becomes 15.
                                    bannerView.sendWinNotification((int) getBidPrice());
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            // 广告竞败通知
            else if (id == 8144) {
                Map<String, Object> extras = (Map<String, Object>) ParamReader.readOrDefault(args.get(8006), Map.class, null);
                if (extras != null) {
                    if (controller.config.isReady()) {
                        if (bannerView != null) {
                            try {
                                // A reason of -1 sends nothing; any other reason is sent with 0 as
                                // the first argument and null as the third.
                                int lossReason = ValueConverter.toInt(extras.get("bidding_lose_reason"));
                                if (lossReason != -1) {
                                    if (useAsyncCalls) {
                                        TaskRunner.execute(new BannerLossTask(this, lossReason));
                                    } else {
                                        bannerView.sendLossNotification(0, lossReason, null);
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            // 返回当前广告加载完成状态
            else if (id == 8121) {
                // Status 2 means the view exists and isValid() returned true; 4 covers a missing
                // or invalid view, a timeout, any exception and a null result.
                int status;
                // 异步模式下通过 TaskRunner 查询，最多等待 500 毫秒
                if (useAsyncCalls) {
                    Future future = TaskRunner.submit(new BannerReadyCallable(this));
                    try {
                        Integer rc = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                        status = rc != null ? rc : 4;
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 4;
                    }
                } else {
                    UnifiedBannerView view = bannerView;
                    status = view != null && view.isValid() ? 2 : 4;
                }
                return readyStatusAs(status, args, type);
            }
            else if (id == 8120) {
                return shown;
            }
            // 主动销毁广告对象
            else if (id == 8109) {
                // Marks the holder so id 8120 reports true from now on, even before the posted
                // destroy runs.
                shown = true;
                // 在主线程销毁
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Posting means the destroy runs later on the main thread, not before this call
                // returns.
                mainHandler.post(new BannerDestroyTask(this));
            } else if (id == 8147) {
                // Stays null when the async lookup throws or passes 500 ms, or when the view has
                // no request id.
                String requestId = null;
                if (useAsyncCalls) {
                    Future future = TaskRunner.submit(new RequestIdCallable(this));
                    try {
                        requestId = (String) future.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    requestId = getRequestId();
                }
                return requestId;
            }

            return ParamReader.defaultValue(type);
        }

        /**
         * Reads request_id from the view's extra info as a string; the result is null when there
         * is no view, no map or no entry, or when anything is thrown.
         */
        public final String getRequestId() {
            try {
                if (bannerView != null) {
                    Map<String, Object> map = bannerView.getExtraInfo();
                    if (map != null) {
                        Object requestId = map.get("request_id");
                        if (requestId != null) {
                            return requestId.toString();
                        }
                    }
                }
            } catch (Throwable ignored) {
            }

            return null;
        }
    }
}
