/*
 * Receives the SDK's splash load result for one holder: errors and a null ad go to the initializer
 * as load failures, while a loaded ad is stored in the holder, priced when bidding, announced with
 * event 8140 and then reported as loaded.
 */
package app.ads;

import android.util.SparseArray;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import events.AdEventFactory;

import java.util.Objects;

/**
 * 开屏广告Loader监听
 */
public final class SplashScreenAdLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdManager.SplashAdHolder holder;

    public SplashScreenAdLoadListener(SplashAdManager.SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String message) {
        this.holder.outer.loader.onLoadFailed(code, message);
    }

    @Override
    public void onRequestResult(int count) {

    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {

        Objects.toString(ad);
        SplashAdManager.SplashAdHolder holder = this.holder;
        if (ad == null) {
            holder.outer.loader.onLoadFailed(80001, "ksSplashScreenAd is null");
        } else {
            // Stored first, since the bid-type lookup below and every later request read
            // holder.splashAd.
            holder.splashAd = ad;
            if (holder.outer.loader.isBidding()) {
                double ecpm = ad.getECPM();
                // Non-positive or NaN prices become 0, so -3.5 gives 0.0 while 12.5 stays 12.5.
                holder.setEcpm(!(ecpm > 0.0D) ? 0.0D : ecpm);
            }

            if (holder.callback != null) {
                SparseArray array = new SparseArray();
                AdEventFactory.fill(8140, array, -99999987, -99999985, Void.class);
                array.put(8059, AdMediaUtils.mapBidType(holder.splashAd.getInteractionType()));
                holder.callback.apply(array);
            }

            // The holder is marked loaded before onAdLoaded hands it and its callback on.
            holder.markLoaded();
            holder.outer.loader.onAdLoaded(holder, holder.callback);
        }
    }

}
