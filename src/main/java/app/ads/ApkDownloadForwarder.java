package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsApkDownloadListener;

import events.AdEventFactory;
import nativead.AdLoadCallback;

import java.util.function.Function;

/**
 * Turns each APK download state into a SparseArray event for holder.callback. When callback is
 * null, the event is dropped.
 */
public final class ApkDownloadForwarder implements KsApkDownloadListener {
    public final AdLoadCallback holder;

    public ApkDownloadForwarder(AdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloadFailed() {
        // The callback is read on every event, so setting holder.callback to null stops later
        // events.
        Function apply = this.holder.callback;
        if (apply != null) {
            SparseArray p = new SparseArray();
            AdEventFactory.fill(8157, p, -99999987, -99999985, Void.class);
            // Keys 8062 and 8063 are always -1L in this class. Keys put as null are present but
            // carry no value.
            p.put(8062, -1L);
            p.put(8063, -1L);
            p.put(8066, null);
            p.put(8056, null);
            apply.apply(p);
        }
    }

    @Override
    public void onDownloadFinished() {
        Function apply = this.holder.callback;
        if (apply != null) {
            SparseArray p = new SparseArray();
            AdEventFactory.fill(8155, p, -99999987, -99999985, Void.class);
            p.put(8062, -1L);
            p.put(8066, null);
            p.put(8056, null);
            apply.apply(p);
        }
    }

    @Override
    public void onDownloadStarted() {
        Function apply = this.holder.callback;
        if (apply != null) {
            SparseArray p = new SparseArray();
            // Started and idle events carry only the fields set by fill().
            AdEventFactory.fill(8153, p, -99999987, -99999985, Void.class);
            apply.apply(p);
        }
    }

    @Override
    public void onIdle() {
        Function apply = this.holder.callback;
        if (apply != null) {
            SparseArray p = new SparseArray();
            AdEventFactory.fill(8152, p, -99999987, -99999985, Void.class);
            apply.apply(p);
        }
    }

    @Override
    public void onInstalled() {
        Function apply = this.holder.callback;
        if (apply != null) {
            SparseArray p = new SparseArray();
            AdEventFactory.fill(8156, p, -99999987, -99999985, Void.class);
            p.put(8066, null);
            p.put(8056, null);
            apply.apply(p);
        }
    }

    @Override
    public void onPaused(int i) {
        // The pause argument i is not forwarded.
        Function apply = this.holder.callback;
        if (apply != null) {
            SparseArray p = new SparseArray();
            AdEventFactory.fill(8158, p, -99999987, -99999985, Void.class);
            p.put(8062, -1L);
            p.put(8063, -1L);
            p.put(8066, null);
            p.put(8056, null);
            apply.apply(p);
        }
    }

    @Override
    public void onProgressUpdate(int i) {
        Function apply = this.holder.callback;
        if (apply != null) {
            SparseArray p = new SparseArray();
            AdEventFactory.fill(8187, p, -99999987, -99999985, Void.class);
            p.put(8062, -1L);
            p.put(8063, -1L);
            // Only progress events carry the SDK value i, under 8064. Key 8065 is fixed at 2.
            p.put(8064, Integer.valueOf(i));
            p.put(8065, 2);
            apply.apply(p);
        }
    }
}
