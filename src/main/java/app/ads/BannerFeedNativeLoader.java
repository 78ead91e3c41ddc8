/*
 * Load builds a Kuaishou scene from the request, sizes it and starts one of three loads according
 * to the banner style. It records the params and a fresh host function first, and the load
 * listeners read both when they wrap a loaded ad in one of the inner holders. Each holder answers
 * the host's function ids in applyFunction: 8109 drops its ad and view, and in async mode 8147 is
 * computed on TaskRunner and awaited. The async flag is set by the initializer before load and
 * decides both that and how a native ad is registered.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import base.AdCallbackBase;
import callback.AdErrorCallback;
import config.SizeSnapshot;
import params.ParamReader;
import request.AdRequestParams;

/**
 * The banner slot (20001) of the Kuaishou adapter: a Kuaishou banner, an express feed ad or a
 * native ad laid out by the host, as the request's banner style says. The loaded ad's view is
 * asked for with 6081; a native one takes the host's views with 8159.
 */
public class BannerFeedNativeLoader {
    /**
     * Gets the load failures and loaded ads from the listeners, and makes the host function.
     */
    public final AdErrorCallback mediationLoader;
    /**
     * Weak, so once the Context is collected context() returns null and no banner view can be
     * made.
     */
    public WeakReference<Context> contextRef;
    public boolean async;
    /**
     * Set in load and read by the listeners when they build a holder.
     */
    public AdRequestParams params;
    public Function callback;

    public BannerFeedNativeLoader(AdErrorCallback mediationLoader) {
        this.mediationLoader = mediationLoader;
    }

    public final void load(Context context, AdRequestParams params) {
        this.params = params;
        KsScene.Builder builder = SceneBuilderUtil.newScene(params, mediationLoader);
        // A null builder or load manager ends the load here, before any listener exists.
        if (builder == null) {
            return;
        }
        // Width and height are each resolved by AdRequestParams.toPx from a pixel value and a dp
        // value.
        builder.width(AdRequestParams.toPx(context, params.getWidthPx(), params.getWidthDp()))
                .height(AdRequestParams.toPx(context, params.getHeight(), params.getHeightDp()));
        KsLoadManager manager = SceneBuilderUtil.loadManager(mediationLoader);
        if (manager == null) {
            return;
        }
        // Made before the load starts so that every listener wraps its ad with the same function.
        callback = mediationLoader.createFunction();
        // Style 2 loads an express feed ad and 3 loads a native ad; any other value, 0 and 1
        // included, loads a banner.
        switch (params.getBannerStyle()) {
            case 2:
                manager.loadFeedAd(builder.build(), new FeedAdLoadListener(this));
                break;
            case 3:
                manager.loadNativeAd(builder.build(), new BannerNativeAdLoadListener(this));
                break;
            default:
                manager.loadBannerAd(builder.build(), new BannerAdLoadListener(this));
                break;
        }
    }

    private Context context() {
        return contextRef != null ? contextRef.get() : null;
    }

    /** A Kuaishou banner: its view (6081), its clicks, shows and close. */
    public class BannerAdHolder extends AdCallbackBase {
        public KsBannerAd bannerAd;
        public View bannerView;

        public BannerAdHolder(KsBannerAd ad, AdRequestParams params, Function callback) {
            super(params, callback);
            bannerAd = ad;
            ad.setBannerAdListener(new BannerInteractionListener(this));
        }

        public final String getLlsid() {
            return getLlsid(bannerAd);
        }

        @Override
        public final Object applyFunction(int id, SparseArray args, Class type) {
            // The view is made on first request and cached; if the context is gone it stays null,
            // and a later 6081 tries again.
            if (id == 6081) {
                if (bannerView == null && bannerAd != null && context() != null) {
                    bannerView = bannerAd.getBannerView(context());
                }
                return bannerView;
            }
            // After clearing, 8109 still falls through to answer, now with a null ad.
            if (id == 8109) {
                bannerAd = null;
                bannerView = null;
            } else if (id == 8147 && async) {
                return await(TaskRunner.submit(new BannerExtraInfoCallable(this)));
            }
            return answer(bannerAd, id, args, type);
        }
    }

    /** A load step that runs on the main thread. */
    public interface AdLoadCallback {
        void load();
    }

    /** An express feed ad: rendered by the SDK, then loaded with its view (6081). */
    public class FeedAdLoader extends AdCallbackBase implements AdLoadCallback {
        public final BannerFeedNativeLoader outer = BannerFeedNativeLoader.this;
        public KsFeedAd ksFeedAd;
        public View feedView;

        public FeedAdLoader(KsFeedAd ad, AdRequestParams params, Function callback) {
            super(params, callback);
            ksFeedAd = ad;
        }

        @Override
        public final void load() {
            // The interaction listener is set before rendering so that events during the render
            // reach this holder.
            ksFeedAd.setAdInteractionListener(new FeedAdInteractionListener(this));
            ksFeedAd.render(new FeedAdRenderListener(this));
        }

        public final String getLlsid() {
            return getLlsid(ksFeedAd);
        }

        @Override
        public final Object applyFunction(int id, SparseArray args, Class type) {
            if (id == 6081) {
                // Unlike the banner, the feed view is not created here; this returns whatever
                // feedView holds.
                return feedView;
            }
            if (id == 8109) {
                ksFeedAd = null;
                feedView = null;
            } else if (id == 8147 && async) {
                return await(TaskRunner.submit(new FeedExtraInfoCallable(this)));
            }
            return answer(ksFeedAd, id, args, type);
        }
    }

    /**
     * A native ad that the host lays out (8159: activity 20033, container 8067, click views 8068,
     * creative views 8069), with the native slot's attributes and downloads.
     */
    public class NativeAdHolder extends nativead.NativeAdBase {
        public KsNativeAd nativeAd;

        public NativeAdHolder(KsNativeAd ad, AdRequestParams params, Function callback) {
            super(params, callback);
            nativeAd = ad;
            attributes = attributesOf(ad, mediationLoader);
            ad.setDownloadListener(downloadListener);
        }

        @Override
        public final String getLlsid() {
            return getLlsid(nativeAd);
        }

        @Override
        public final void registerInteraction(Context context, ViewGroup container, List<View> clickViews,
                List<View> creativeViews, SizeSnapshot info) {
            // Click and creative views go to the SDK as one list; a null list adds nothing.
            List<View> views = new ArrayList<>();
            if (clickViews != null) views.addAll(clickViews);
            if (creativeViews != null) views.addAll(creativeViews);
            // After 8109 has cleared the ad, registration does nothing.
            if (nativeAd != null) {
                nativeAd.registerViewForInteraction(container, views, new NativeAdListener(this));
            }
        }

        @Override
        public final Object applyFunction(int id, SparseArray args, Class type) {
            if (id == 8159) {
                // Missing or mistyped arguments read as null.
                Activity activity = (Activity) ParamReader.readOrDefault(args.get(20033), Activity.class, null);
                ViewGroup container = (ViewGroup) ParamReader.readOrDefault(args.get(8067), ViewGroup.class, null);
                List<View> clickViews = (List<View>) ParamReader.readOrDefault(args.get(8068), List.class, null);
                List<View> creativeViews = (List<View>) ParamReader.readOrDefault(args.get(8069), List.class, null);
                Function transactor = ParamReader.asFunction(args.get(8071));
                // In async mode registration is posted to the main thread and this returns at
                // once; otherwise it runs here, with the activity as the context.
                if (async) {
                    TaskRunner.runOnMain(new RenderTask(this, activity, container, clickViews, creativeViews, transactor));
                } else {
                    registerInteraction(activity, container, clickViews, creativeViews, AdMediaUtils.buildAdInfo(transactor));
                }
                return null;
            }
            if (id == 8109) {
                nativeAd = null;
            } else if (id == 8147 && async) {
                return await(TaskRunner.submit(new AdDataCallable(this)));
            }
            return answer(nativeAd, id, args, type);
        }
    }
}
