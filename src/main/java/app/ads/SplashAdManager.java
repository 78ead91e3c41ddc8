/*
 * Loads one splash ad and answers the mediation layer's requests about it. loadSplash builds a
 * scene from the initializer's slot id plus the request's query info and starts the SDK load with
 * a new holder's listener. That listener stores the ad in the holder, after which applyFunction
 * serves numbered requests to show it in a container, report readiness and llsid, drop it, or pass
 * bidding results to it.
 */
package app.ads;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import adapter.SplashAdInitializer;
import base.AdCallbackBase;
import callback.AdErrorCallback;
import params.ParamReader;
import request.AdRequestParams;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class SplashAdManager {

    /**
     * When true, requests 8121 and 8147 read the ad through a TaskRunner task with a 500 ms wait
     * instead of on the calling thread.
     */
    public boolean async;

    /**
     * Supplies the slot params, the callback function, the bidding flag and the failure and loaded
     * reports.
     */
    public final SplashAdInitializer loader;

    public SplashAdManager(SplashAdInitializer manager) {
        this.loader = manager;
    }

    public final void loadSplash(AdRequestParams params) {
        AdErrorCallback errorCallback = this.loader;
        AdRequestParams slotParams = errorCallback.params;
        if (slotParams != null) {
            slotParams.getSlotId();
        }

        long slotId;
        try {
            // The slot id comes from the initializer's params, not the argument; a null params or
            // slot id makes Long.valueOf throw, so a slot of "abc" and a missing slot both end as
            // failure 80001.
            AdRequestParams current = errorCallback.params;
            slotId = Long.valueOf(current != null ? current.getSlotId() : null);
        } catch (Exception e) {
            errorCallback.onLoadFailed(80001, "代码位不合法");
            return;
        }

        KsScene.Builder builder = new KsScene.Builder(slotId);
        SceneBuilderUtil.applyQueryInfo(builder, params);
        KsScene scene = builder.build();
        // The holder keeps the request params and the initializer's callback function; its
        // field-initialized listener is what the SDK reports back to.
        SplashAdHolder holder = new SplashAdHolder(params, errorCallback.createFunction());
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, holder.screenListener);
    }



    /**
     * Holds the loaded splash ad and answers numbered requests; splashAd stays null until the load
     * listener stores the ad, and request 8109 clears it again.
     */
    public class SplashAdHolder extends AdCallbackBase {
        public final SplashAdManager outer = SplashAdManager.this;
        public final SplashScreenAdLoadListener screenListener = new SplashScreenAdLoadListener(this);
        public KsSplashScreenAd splashAd;

        public SplashAdHolder(AdRequestParams params, Function callback) {
            super(params, callback);
        }

        @Override
        public final Object applyFunction(int id, SparseArray params, Class type) {
            switch (id) {
                case 6152:
                    // The container is read from key 20060; without one no view is inserted, and
                    // the insertion itself is handed to TaskRunner.runOnMain.
                    ViewGroup container = (ViewGroup) ParamReader.readOrDefault(params.get(20060), ViewGroup.class, null);
                    if (container != null) {
                        TaskRunner.runOnMain(new SplashViewInserter(this, container));
                        break;
                    }
                    break;
                case 6154:
                    break;
                case 6161:
                    Rect rect = (Rect) ParamReader.readOrDefault(params.get(20067), Rect.class, null);
                    break;
                case 8109:
                    if (this.splashAd != null) {
                        this.splashAd = null;
                    }
                    break;
                case 8120:
                    // True whenever no ad is held, such as before the load or after 8109.
                    return this.splashAd == null;
                case 8121:
                    // Status is 2 only when an ad is held and isAdEnable is true; every other
                    // outcome gives 4.
                    Integer status = 4;
                    if (SplashAdManager.this.async) {
                        Future future = TaskRunner.submit(new SplashReadyCallable(this));
                        try {
                            // Waits at most 500 ms; a timeout, an exception or a null result all
                            // leave 4.
                            status = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                            if (status == null) {
                                status = 4;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            status = 4;
                        }
                    } else {
                        KsSplashScreenAd splashAd = this.splashAd;
                        status = (splashAd != null && splashAd.isAdEnable()) ? 2 : 4;
                    }
                    // The status is passed to readyStatusAs with the request's params and type to
                    // build the return value.
                    return this.readyStatusAs(status, params, type);
                case 8147:
                    String result = null;
                    if (SplashAdManager.this.async) {
                        Future future = TaskRunner.submit(new SplashExtraInfoCallable(this));
                        try {
                            // A timeout or failure leaves result null, the same as an ad without
                            // an llsid.
                            result = (String) future.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else {
                        result = this.getLlsid();
                    }
                    return result;
                case 8142:
                    // Bid and loss eCPM from the map under key 8006 are sent only when hasSetBidEcpmMethod
                    // accepts the ad.
                    if (AdMediaUtils.hasSetBidEcpmMethod(this.splashAd)) {
                        Map map = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
                        Objects.toString(map);
                        if (map != null) {
                            long bidEcpm = AdMediaUtils.getBidEcpm(map);
                            long lossBidEcpm = AdMediaUtils.getLossBidEcpm(map);
                            KsSplashScreenAd ad = this.splashAd;
                            if (ad != null) {
                                ad.setBidEcpm(bidEcpm, lossBidEcpm);
                            }
                        }
                    }
                    break;
                case 8144:
                    // Exposure failure is reported only when hasReportAdExposureFailedMethod accepts the ad, with code and
                    // winner details taken from the map under key 8006.
                    if (AdMediaUtils.hasReportAdExposureFailedMethod(this.splashAd)) {
                        Map map = (Map) ParamReader.readOrDefault(params.get(8006), Map.class, null);
                        Objects.toString(map);
                        if (map != null) {
                            int failureCode = AdMediaUtils.getFailureCode(map);
                            int winEcpm = AdMediaUtils.getBidEcpmAsInt(map);
                            int adnType = AdMediaUtils.getAdType(map);
                            String adnName = AdMediaUtils.getAdnName(map);
                            KsSplashScreenAd ad = this.splashAd;
                            if (ad != null) {
                                AdExposureFailedReason reason = new AdExposureFailedReason();
                                reason.setWinEcpm(winEcpm);
                                reason.setAdnType(adnType);
                                reason.setAdnName(adnName);
                                ad.reportAdExposureFailed(failureCode, reason);
                            }
                        }
                    }
            }

            return ParamReader.defaultValue(type);
        }

        /**
         * Reads the llsid entry of the ad's media extra info as text; null when no ad is held, the
         * entry is missing, or any Throwable is thrown, such as from a null extra info map.
         */
        public final String getLlsid() {
            try {
                BaseKSAd ad = this.splashAd;
                if (ad != null) {
                    Object value = ad.getMediaExtraInfo().get("llsid");
                    if (value != null) {
                        return value.toString();
                    }
                }
            } catch (Throwable ignore) {
            }
            return null;
        }



    }
}
