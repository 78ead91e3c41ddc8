package app.ads;

import java.util.concurrent.Callable;

import nativead.NativeAdBase;

/**
 * Defers owner.getLlsid() to whichever thread runs this callable.
 */
public final class AdDataCallable implements Callable {
    public final NativeAdBase owner;

    public AdDataCallable(final NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return owner.getLlsid();
    }
}
