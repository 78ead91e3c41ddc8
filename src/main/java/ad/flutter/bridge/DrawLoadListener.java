/*
 * Load-failure callback for one draw ad request. It logs the slot, code and message at error level
 * and reports them through controller.sendError with the draw holder's requestId and the tag.
 */
package ad.flutter.bridge;

import android.app.Activity;

import logging.LogHelper;

public final class DrawLoadListener implements com.bytedance.sdk.openadsdk.y_2 {

	public final AdManager controller;
	public final String slotId;
	public final AdManager.DrawAdHolder drawHolder;
	public final String tag;
	public final Activity activity;

	public DrawLoadListener(AdManager controller, String slotId, AdManager.DrawAdHolder drawHolder, String tag, Activity activity) {
		this.controller = controller;
		this.slotId = slotId;
		this.drawHolder = drawHolder;
		this.tag = tag;
		this.activity = activity;
	}

	public final void a(int code, String message) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("draw load fail: ").append(this.slotId).append(", code=").append(code).append(", msg="), message, controller.logger, "error", "ad");
		// sendError receives the code converted with String.valueOf, so -1 arrives as "-1", next
		// to the unchanged message.
		controller.sendError(this.slotId, this.drawHolder.requestId, this.tag, String.valueOf(code), message);
	}
}
