/*
 * Render callbacks for one feed ad, tied to its holder, the feedAd object, the slot and the tag.
 * Failures are logged and go to sendError, and clicks and shows go to AdManager.notifyClicked and
 * notifyShown. A successful render copies feedAd's view into the holder, reports the size once and
 * calls onFeedRendered.
 */
package ad.flutter.bridge;

import com.bytedance.sdk.openadsdk.U_2;

import logging.LogHelper;
import listener.RenderCallback;

public final class FeedRenderListener implements RenderCallback {

	public final AdManager.FeedAdHolder feedHolder;
	public final U_2 feedAd;
	public final AdManager controller;
	public final String slotId;
	public final String tag;

	public FeedRenderListener(AdManager.FeedAdHolder feedHolder, U_2 feedAd, AdManager controller, String slotId, String tag) {
		this.feedHolder = feedHolder;
		this.feedAd = feedAd;
		this.controller = controller;
		this.slotId = slotId;
		this.tag = tag;
	}

	@Override
	public final void onRenderFail(int code, String message) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("feed render fail: ").append(this.slotId).append(", code=").append(code).append(", msg="), message, controller.logger, "error", "ad");
		controller.sendError(this.slotId, this.feedHolder.requestId, this.tag, String.valueOf(code), message);
	}

	@Override
	public final void onAdClicked() {
		AdManager.notifyClicked(this.controller, this.feedHolder);
	}

	@Override
	public final void onRenderSuccess(float width, float height) {
		// The view is stored before the later calls, so the holder they receive already holds the
		// rendered view.
		this.feedHolder.adView = this.feedAd.getAdView();
		AdManager controller = this.controller;
		controller.logger.invoke("info", "feed render success: ".concat(this.slotId), "ad");

		AdManager.FeedAdHolder holder = this.feedHolder;
		// This guards the size report: the first success with, say, 320x180 sets the flag and
		// sends those numbers, and any later success skips straight to onFeedRendered.
		if (!holder.sizeReported) {
			holder.sizeReported = true;
			controller.sendRenderSize(holder, width, height);
		}
		controller.onFeedRendered(holder);
	}

	@Override
	public final void onAdShow() {
		AdManager.notifyShown(this.controller, this.feedHolder);
	}
}
