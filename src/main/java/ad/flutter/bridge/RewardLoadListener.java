/*
 * Load-failure callback for one reward ad request. It logs slot, code and message at error level
 * and forwards them, with the reward holder's requestId and the tag, to controller.sendError.
 */
package ad.flutter.bridge;

import logging.LogHelper;

public final class RewardLoadListener implements com.bytedance.sdk.openadsdk.D_2 {

	public final AdManager controller;
	public final String slotId;
	public final AdManager.RewardAdHolder rewardHolder;
	public final String tag;

	public RewardLoadListener(AdManager controller, String slotId, AdManager.RewardAdHolder rewardHolder, String tag) {
		this.controller = controller;
		this.slotId = slotId;
		this.rewardHolder = rewardHolder;
		this.tag = tag;
	}

	public final void a(int code, String message) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("reward load fail: ").append(this.slotId).append(", code=").append(code).append(", msg="), message, controller.logger, "error", "ad");
		// The code travels as text via String.valueOf, so 10002 becomes "10002".
		controller.sendError(this.slotId, this.rewardHolder.requestId, this.tag, String.valueOf(code), message);
	}
}
