/*
 * Load-failure callback for one feed request. It logs slot, code and message at error level, then
 * passes slot, the feed holder's requestId, tag, code and message to controller.sendError.
 */
package ad.flutter.bridge;

import android.app.Activity;

import logging.LogHelper;

public final class FeedLoadListener implements com.bytedance.sdk.openadsdk.z_2 {

	public final AdManager controller;
	public final String slotId;
	public final AdManager.FeedAdHolder feedHolder;
	public final String tag;
	public final Activity activity;

	public FeedLoadListener(AdManager controller, String slotId, AdManager.FeedAdHolder feedHolder, String tag, Activity activity) {
		this.controller = controller;
		this.slotId = slotId;
		this.feedHolder = feedHolder;
		this.tag = tag;
		this.activity = activity;
	}

	public final void a(int code, String message) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("feed load fail: ").append(this.slotId).append(", code=").append(code).append(", msg="), message, controller.logger, "error", "ad");
		// The int code is turned into a string with String.valueOf before sending, so 40001 is
		// sent as "40001".
		controller.sendError(this.slotId, this.feedHolder.requestId, this.tag, String.valueOf(code), message);
	}
}
