package app.ads;

import java.util.concurrent.Callable;

import nativead.AdLoadCallback;

/**
 * Defers owner.getLlsid() to whichever thread runs this callable.
 */
public final class AdDataCallable implements Callable {
    public final AdLoadCallback owner;

    public AdDataCallable(final AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return owner.getLlsid();
    }
}
