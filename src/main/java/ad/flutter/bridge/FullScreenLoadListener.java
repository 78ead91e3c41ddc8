/*
 * Load-failure callback for one full-screen ad request. It logs slot, code and message at error
 * level and reports them through controller.sendError along with the holder's requestId and tag.
 */
package ad.flutter.bridge;

import logging.LogHelper;

public final class FullScreenLoadListener implements com.bytedance.sdk.openadsdk.A_2 {

	public final AdManager controller;
	public final String slotId;
	public final AdManager.FullScreenAdHolder fullScreenHolder;
	public final String tag;

	public FullScreenLoadListener(AdManager controller, String slotId, AdManager.FullScreenAdHolder fullScreenHolder, String tag) {
		this.controller = controller;
		this.slotId = slotId;
		this.fullScreenHolder = fullScreenHolder;
		this.tag = tag;
	}

	public final void a(int code, String message) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("fullscreen load fail: ").append(this.slotId).append(", code=").append(code).append(", msg="), message, controller.logger, "error", "ad");
		// The code is sent as its decimal string, so 40004 goes out as "40004".
		controller.sendError(this.slotId, this.fullScreenHolder.requestId, this.tag, String.valueOf(code), message);
	}
}
