/*
 * Lets TaskRunner.submit read holder.getLlsid() on its own thread, while the handler waits at most
 * 500 ms for the result.
 */
package app.ads;

import java.util.concurrent.Callable;

public final class ExtraInfoCallable implements Callable {
    public final FullScreenVideoLoader.FullScreenVideoHandler holder;

    public ExtraInfoCallable(final FullScreenVideoLoader.FullScreenVideoHandler holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        return holder.getLlsid();
    }
}
