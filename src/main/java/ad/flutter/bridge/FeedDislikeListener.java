/*
 * Dislike-flow listener for one feed entry. Show and cancel are only logged with the entry's id,
 * whereas a selection is logged, reported through controller.sendEvent, and clears the entry's
 * container.
 */
package ad.flutter.bridge;

import android.view.ViewGroup;

import logging.LogHelper;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FeedDislikeListener implements com.bytedance.sdk.openadsdk.s {

	public final AdManager controller;
	public final AdManager.AdEntry dislikeHolder;

	public FeedDislikeListener(AdManager controller, AdManager.AdEntry dislikeHolder) {
		this.controller = controller;
		this.dislikeHolder = dislikeHolder;
	}

	@Override
	public final void a(String value) {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("feed dislike selected: "), this.dislikeHolder.id, controller.logger, "info", "ad");
		// The payload maps dislike to Boolean.TRUE and value to the chosen string.
		controller.sendEvent(this.dislikeHolder, MapsKt.mapOf(new Pair[] {new Pair("dislike", Boolean.TRUE), new Pair("value", value)}));

		ViewGroup container = this.dislikeHolder.container;
		// A null container is skipped; otherwise every child view is removed from it after the
		// event is sent.
		if (container != null) {
			container.removeAllViews();
		}
	}

	@Override
	public final void onCancel() {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("feed dislike cancel: "), this.dislikeHolder.id, controller.logger, "info", "ad");
	}

	@Override
	public final void onShow() {
		AdManager controller = this.controller;
		LogHelper.appendAndLog(new StringBuilder("feed dislike show: "), this.dislikeHolder.id, controller.logger, "info", "ad");
	}
}
