package app.ads;

import java.util.concurrent.Callable;

/**
 * 激励视频广告 Callable
 */
public final class RewardAdCallable implements Callable {

    public final RewardAdLoader.RewardAdSession slot;

    public RewardAdCallable(RewardAdLoader.RewardAdSession slot) {
        this.slot = slot;
    }

    /**
     * Lets the session's getLlsid run as a Callable task.
     */
    @Override
    public final Object call() {
        return slot.getLlsid();
    }
}
