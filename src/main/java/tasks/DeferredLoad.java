/*
 * Implements InitCallback, so that once initialization reports done, onInitialized builds the
 * loader object for its kind and starts the load. It first asks BiddingUtils whether the loader
 * and config call for the dynamic adapter. The banner and native paths use that answer, while the
 * full-screen and interstitial holders decide through their own asyncMode. Every async path hands
 * a runnable to TaskRunner.execute instead of loading on the current thread.
 */
package tasks;

import android.content.Context;

import ad.banner.bridge.AdInitRunnable;
import ad.banner.bridge.BannerAdController;
import ad.banner.bridge.DispatchRunnable;
import ad.banner.bridge.DispatchRunnable2;
import ad.banner.bridge.InterstitialAdHolder;
import ad.banner.bridge.InterstitialAdWrapper;
import ad.banner.bridge.NativeAdLoader;
import ad.banner.bridge.RewardVideoHolder;
import app.ads.TaskRunner;
import app.ads2.InitCallback;
import bidding.BiddingUtils;
import bridge.BaseAdLoader;
import config.VideoConfig;
import mediation.gdt.ActivityAdLoader;
import mediation.gdt.FullScreenInterstitialLoader;
import mediation.gdt.InterstitialLoader;

/**
 * The direct load of one format, by kind: 6 banner, 7 and 10 native, 8 full-screen video, 9
 * interstitial, 11 reward video.
 */
public final class DeferredLoad implements InitCallback {
    public final BaseAdLoader loader;
    public final Context context;
    public final VideoConfig config;
    public final int kind;

    public DeferredLoad(BaseAdLoader loader, Context context, VideoConfig config, int kind) {
        this.loader = loader;
        this.context = context;
        this.config = config;
        this.kind = kind;
    }

    /**
     * Takes the same fields with config and context swapped in the argument list, so callers may
     * pass them in either order.
     */
    public DeferredLoad(BaseAdLoader loader, VideoConfig config, Context context, int kind) {
        this(loader, context, config, kind);
    }

    @Override
    public void onInitialized() {
        boolean async = BiddingUtils.shouldUseDynamicAdapter(loader, config);
        switch (kind) {
            case 6:
                // Casts the loader to ActivityAdLoader. Like the full-screen and interstitial
                // casts below, this throws ClassCastException for a loader of another class.
                BannerAdController controller = new BannerAdController((ActivityAdLoader) loader);
                controller.adRequest = config;
                controller.callback = loader.getAdFunction();
                controller.useAsyncCalls = async;
                controller.load(config, context);
                return;
            // Kinds 7 and 10 share one path: with async set, the load runs as an AdInitRunnable on
            // TaskRunner; otherwise it runs directly.
            case 7:
            case 10:
                NativeAdLoader nativeLoader = new NativeAdLoader(loader);
                if (async) {
                    TaskRunner.execute(new AdInitRunnable(nativeLoader, context, config));
                } else {
                    nativeLoader.loadAd(config, context);
                }
                return;
            case 8:
                InterstitialAdHolder holder = new InterstitialAdHolder(config, loader.getAdFunction(), (FullScreenInterstitialLoader) loader);
                // Here the holder's own asyncMode picks the path, not the bidding answer computed
                // above.
                if (holder.asyncMode) {
                    TaskRunner.execute(new DispatchRunnable(holder, context, 0));
                } else {
                    holder.loadFullScreenAd(context);
                }
                return;
            case 9:
                InterstitialAdWrapper wrapper = new InterstitialAdWrapper(config, loader.getAdFunction(), (InterstitialLoader) loader);
                if (wrapper.asyncMode) {
                    TaskRunner.execute(new DispatchRunnable2(wrapper, context, 0));
                } else {
                    wrapper.loadAD(context);
                }
                return;
            // Every kind not listed, 11 included, falls to the reward video load, which has no
            // async branch.
            default:
                new RewardVideoHolder(config, loader.getAdFunction(), loader).load(context);
        }
    }
}
