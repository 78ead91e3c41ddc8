/*
 * Receives the SDK's full-screen video load result for one FullScreenVideoHandler. On success it
 * stores the first ad in the handler, records its eCPM when the callback is bidding, and reports
 * an 8140 event with the mapped interaction type. It then marks the handler loaded and attaches a
 * FullScreenAdListener before telling the loader's callback onAdLoaded and then onLoadComplete.
 * Errors and empty results go to onLoadFailed.
 */
package app.ads;

import android.util.SparseArray;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import events.AdEventFactory;

import java.util.List;

public final class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final FullScreenVideoLoader.FullScreenVideoHandler holder;

    public FullScreenLoadListener(final FullScreenVideoLoader.FullScreenVideoHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(final int code, final String message) {
        holder.loader.callback.onLoadFailed(code, message);
    }

    @Override
    public final void onFullScreenVideoAdLoad(final List list) {

        final FullScreenVideoLoader.FullScreenVideoHandler holder = this.holder;
        // Only the first ad is used; a null or empty list, or a null first entry, ends in the
        // failure report below.
        if (list != null && list.size() != 0 && list.get(0) != null) {
            holder.videoAd = (KsFullScreenVideoAd) list.get(0);
            final FullScreenVideoLoader loader = holder.loader;
            final boolean bidding = loader.callback.isBidding();
            if (bidding) {
                final double ecpm = holder.videoAd.getECPM();
                // Negative values are clamped: an eCPM of -1.5 is stored as 0.0, while 12.0 stays
                // 12.0.
                holder.setEcpm((ecpm > 0.0) ? ecpm : 0.0);
            }
            if (holder.callback != null) {
                final SparseArray parameters = new SparseArray();
                AdEventFactory.fill(8140, parameters, -99999987, -99999985, Void.class);
                parameters.put(8059, AdMediaUtils.mapBidType(holder.videoAd.getInteractionType()));
                holder.callback.apply(parameters);
            }
            holder.markLoaded();
            holder.videoAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(this));
            loader.callback.onAdLoaded(holder, holder.callback);
            loader.callback.onLoadComplete(holder.callback);
            return;
        }
        holder.loader.callback.onLoadFailed(80001, "暂无广告");
    }

    @Override
    public final void onFullScreenVideoResult(final List list) {

    }
}
