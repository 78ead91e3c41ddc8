/*
 * Runnable that puts the splash ad's view into a given container, used by request 6152. It asks
 * the holder's ad for a view with a new SplashInteractionListener, detaches it from any old
 * parent, sizes it to fill the container and adds it; with no ad or no view nothing changes.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * View 插入器
 */
public final class SplashViewInserter implements Runnable {
    public final SplashAdManager.SplashAdHolder holder;
    public final ViewGroup container;

    public SplashViewInserter(SplashAdManager.SplashAdHolder holder, ViewGroup parent) {
        this.holder = holder;
        this.container = parent;
    }

    @Override
    public void run() {
        KsSplashScreenAd splashAd = this.holder.splashAd;
        if (splashAd != null) {
            ViewGroup container = this.container;
            View adView = splashAd.getView(container.getContext(), new SplashInteractionListener(this.holder));
            if (adView != null) {
                ViewParent parent = adView.getParent();
                // Android refuses to add a view that already has a parent, so it is detached
                // first.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                // The ad view replaces everything the container held.
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.removeAllViews();
                container.addView(adView);
            }
        }
    }

}
