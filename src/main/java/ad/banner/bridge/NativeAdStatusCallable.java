/*
 * Answers one of two queries about a NativeAdHolder on whichever thread runs it. Action 0 returns
 * 2 when the ad data exists and is valid, otherwise 4; any other action returns the holder's
 * request id.
 */
package ad.banner.bridge;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class NativeAdStatusCallable implements Callable {

    public final int action;
    public final NativeAdHolder holder;

    public NativeAdStatusCallable(NativeAdHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        switch (action) {
            case 0:
                LADI data = holder.adData;
                return data != null && data.isValid() ? 2 : 4;
            default:
                return holder.getRequestId();
        }
    }
}
