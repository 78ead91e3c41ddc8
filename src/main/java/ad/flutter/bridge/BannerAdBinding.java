package ad.flutter.bridge;

import com.bytedance.sdk.openadsdk.f0;

/**
 * Only stores the manager and the holder; this class declares no methods.
 */
public final class BannerAdBinding implements f0 {

	public final AdManager controller;
	public final AdManager.BannerAdHolder bannerHolder;

	public BannerAdBinding(AdManager controller, AdManager.BannerAdHolder bannerHolder) {
		this.controller = controller;
		this.bannerHolder = bannerHolder;
	}
}
