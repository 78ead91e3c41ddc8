/*
 * Load-failure callback for one banner request. It logs the slot, code and message at error level
 * and forwards them to controller.sendError together with the holder's requestId and the tag.
 */
package ad.flutter.bridge;

import logging.LogHelper;

public final class BannerLoadListener implements com.bytedance.sdk.openadsdk.C_2 {

	public final AdManager controller;
	public final String slotId;
	public final AdManager.BannerAdHolder bannerHolder;
	public final String tag;

	public BannerLoadListener(AdManager controller, String slotId, AdManager.BannerAdHolder bannerHolder, String tag) {
		this.controller = controller;
		this.slotId = slotId;
		this.bannerHolder = bannerHolder;
		this.tag = tag;
	}

	public final void a(int code, String message) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("banner load fail: ").append(this.slotId).append(", code=").append(code).append(", msg="), message, controller.logger, "error", "ad");
		// The numeric code is sent as text, so code 20001 becomes "20001".
		controller.sendError(this.slotId, this.bannerHolder.requestId, this.tag, String.valueOf(code), message);
	}
}
