/*
 * Turns the SDK's APK download lifecycle callbacks into SparseArray events and passes each one to
 * the callback Function of a NativeAdBase. Each handler reads holder.callback when it is called
 * and does nothing if it is null. Otherwise it builds a fresh event with AdEventFactory.fill using
 * a code for that state, adds keys for that state, and applies the callback. Failure and pause set
 * 8062, 8063, 8066 and 8056; finish leaves out 8063; install sets only 8066 and 8056; start and
 * idle add nothing; progress sets 8062 to 8065.
 */
package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsApkDownloadListener;

import events.AdEventFactory;
import nativead.NativeAdBase;

import java.util.function.Function;

public final class ApkDownloadForwarder implements KsApkDownloadListener {
    public final NativeAdBase holder;

    public ApkDownloadForwarder(NativeAdBase holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloadFailed() {
        // The callback is read on every call, not cached, so a callback set or cleared on the
        // holder after construction affects the next event.
        Function callback = this.holder.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            // Only the first fill argument, 8157 here, changes between handlers; the other four
            // are the same in every handler of this class.
            AdEventFactory.fill(8157, event, -99999987, -99999985, Void.class);
            // The L suffix makes 8062 and 8063 hold Long values of -1, not Integer.
            event.put(8062, -1L);
            event.put(8063, -1L);
            // Keys 8066 and 8056 are added but mapped to null.
            event.put(8066, null);
            event.put(8056, null);
            callback.apply(event);
        }
    }

    @Override
    public void onDownloadFinished() {
        Function callback = this.holder.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8155, event, -99999987, -99999985, Void.class);
            event.put(8062, -1L);
            event.put(8066, null);
            event.put(8056, null);
            callback.apply(event);
        }
    }

    @Override
    public void onDownloadStarted() {
        Function callback = this.holder.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8153, event, -99999987, -99999985, Void.class);
            callback.apply(event);
        }
    }

    @Override
    public void onIdle() {
        Function callback = this.holder.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8152, event, -99999987, -99999985, Void.class);
            callback.apply(event);
        }
    }

    @Override
    public void onInstalled() {
        Function callback = this.holder.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8156, event, -99999987, -99999985, Void.class);
            event.put(8066, null);
            event.put(8056, null);
            callback.apply(event);
        }
    }

    @Override
    public void onPaused(int progress) {
        // The pause argument progress is not forwarded.
        Function callback = this.holder.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8158, event, -99999987, -99999985, Void.class);
            event.put(8062, -1L);
            event.put(8063, -1L);
            event.put(8066, null);
            event.put(8056, null);
            callback.apply(event);
        }
    }

    @Override
    public void onProgressUpdate(int progress) {
        Function callback = this.holder.callback;
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(8187, event, -99999987, -99999985, Void.class);
            event.put(8062, -1L);
            event.put(8063, -1L);
            // Only progress events carry the SDK value progress, under 8064. Key 8065 is fixed at 2.
            event.put(8064, Integer.valueOf(progress));
            event.put(8065, 2);
            callback.apply(event);
        }
    }
}
