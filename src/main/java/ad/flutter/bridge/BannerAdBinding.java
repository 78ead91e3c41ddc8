/*
 * Forwards the banner's click and show callbacks to AdManager.notifyClicked and
 * AdManager.notifyShown. It passes the controller and holder captured at construction, so each
 * event is attributed to that one banner.
 */
package ad.flutter.bridge;

import com.bytedance.sdk.openadsdk.f0;

/**
 * Hands a banner's clicks and shows to the manager.
 */
public final class BannerAdBinding implements f0 {

	public final AdManager controller;
	public final AdManager.BannerAdHolder bannerHolder;

	public BannerAdBinding(AdManager controller, AdManager.BannerAdHolder bannerHolder) {
		this.controller = controller;
		this.bannerHolder = bannerHolder;
	}

	@Override
	public final void onAdClicked() {
		AdManager.notifyClicked(this.controller, this.bannerHolder);
	}

	@Override
	public final void onAdShow() {
		AdManager.notifyShown(this.controller, this.bannerHolder);
	}
}
