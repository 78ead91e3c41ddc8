/*
 * Render callbacks for one draw ad, bound to its holder, the NativeAdBridge that rendered it, the
 * slot and the tag. Failures are logged and sent via sendError, and clicks and shows go to
 * AdManager's static notify methods. A successful render stores the view and tells the controller.
 */
package ad.flutter.bridge;

import com.lorradex.adinfo.NativeAdBridge;

import logging.LogHelper;
import listener.RenderCallback;

public final class DrawRenderListener implements RenderCallback {

	public final AdManager.DrawAdHolder drawHolder;
	public final NativeAdBridge drawAd;
	public final AdManager controller;
	public final String slotId;
	public final String tag;

	public DrawRenderListener(AdManager.DrawAdHolder drawHolder, NativeAdBridge drawAd, AdManager controller, String slotId, String tag) {
		this.drawHolder = drawHolder;
		this.drawAd = drawAd;
		this.controller = controller;
		this.slotId = slotId;
		this.tag = tag;
	}

	@Override
	public final void onRenderFail(int code, String message) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("draw render fail: ").append(this.slotId).append(", code=").append(code).append(", msg="), message, controller.logger, "error", "ad");
		controller.sendError(this.slotId, this.drawHolder.requestId, this.tag, String.valueOf(code), message);
	}

	@Override
	public final void onAdClicked() {
		AdManager.notifyClicked(this.controller, this.drawHolder);
	}

	@Override
	public final void onRenderSuccess(float width, float height) {
		// The view is put into the holder first, so the holder passed to sendRenderSize and
		// onDrawRendered already carries it.
		this.drawHolder.adView = this.drawAd.getAdView();
		AdManager controller = this.controller;
		controller.logger.invoke("info", "draw render success: ".concat(this.slotId), "ad");

		AdManager.DrawAdHolder holder = this.drawHolder;
		// sizeReported makes the size go out once: a first success at 300x250 sends it, and a
		// later success only calls onDrawRendered.
		if (!holder.sizeReported) {
			holder.sizeReported = true;
			controller.sendRenderSize(holder, width, height);
		}
		controller.onDrawRendered(holder);
	}

	@Override
	public final void onAdShow() {
		AdManager.notifyShown(this.controller, this.drawHolder);
	}
}
