/*
 * Turns the SDK's interstitial callbacks into host calls. On receipt it prices the holder, sets
 * its ad type and registers it with the loader. A no-ad result is reported as an error. Open,
 * exposure, click, leave and close become event messages sent through the holder's callback.
 */
package ad.banner.bridge;

import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import events.AdEventFactory;

/** A full-screen video's load result and events (20003), as AdListenerAdapter kind 0 gives an interstitial's. */
public final class InterstitialListener implements UnifiedInterstitialADListener {
    public final InterstitialAdHolder holder;

    public InterstitialListener(InterstitialAdHolder holder) {
        this.holder = holder;
    }

    private void event(int id) {
        if (holder.callback != null) {
            SparseArray message = new SparseArray();
            // AdEventFactory fills the message for the given event id, and nothing is built or
            // sent when the holder has no callback.
            AdEventFactory.fill(id, message, -99999987, -99999985, Void.class);
            holder.callback.apply(message);
        }
    }

    @Override
    public void onADReceive() {
        // A ready loader takes the exact eCPM floored at 0, so -1 becomes 0. Otherwise a valid
        // loader takes the eCPM level, and if neither holds no price is applied.
        if (holder.loader.isReady()) {
            holder.applyEcpm(Math.max(holder.interstitialAd.getECPM(), 0));
        } else if (holder.loader.isValid()) {
            holder.applyEcpmLevel(holder.interstitialAd.getECPMLevel());
        }
        // Pattern type 2 gives ad type 5, and any other gives 3.
        holder.setAdType(holder.interstitialAd.getAdPatternType() == 2 ? 5 : 3);
        holder.loader.register(holder, holder.callback);
    }

    @Override
    public void onNoAD(AdError error) {
        // A null error is reported as code 80001 with the default message.
        holder.loader.reportError(error != null ? error.getErrorCode() : 80001, error != null ? error.getErrorMsg() : "暂无广告");
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADOpened() {
        event(1015);
    }

    @Override
    public void onADExposure() {
        event(1008);
    }

    @Override
    public void onADClicked() {
        event(1009);
    }

    @Override
    public void onADLeftApplication() {
        event(1016);
    }

    @Override
    public void onADClosed() {
        event(1014);
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }
}
