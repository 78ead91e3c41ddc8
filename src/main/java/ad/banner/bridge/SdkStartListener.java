/*
 * Receives the SDK start result and reports it to a GdtSdkAdapter. Each outcome records timing
 * from startTime to now, tagged 0 for failure and 1 for success, then signals failure or
 * readiness.
 */
package ad.banner.bridge;

import com.qq.e.comm.managers.GDTAdSdk;

import mediation.gdt.GdtSdkAdapter;

public final class SdkStartListener implements GDTAdSdk.OnStartListener {
    public final GdtSdkAdapter reporter;
    public final long startTime;

    public SdkStartListener(GdtSdkAdapter reporter, long startTime) {
        this.reporter = reporter;
        this.startTime = startTime;
    }


    @Override
    public final void onStartFailed(Exception exception) {
        this.reporter.reportTiming(0, this.startTime, System.currentTimeMillis());
        this.reporter.notifyInitFailure();

    }


    @Override
    public final void onStartSuccess() {
        this.reporter.reportTiming(1, this.startTime, System.currentTimeMillis());
        // The static flag is set before notifyReady, so anything that call triggers already sees
        // it true.
        GdtSdkAdapter.initialized = true;
        this.reporter.notifyReady();

    }
}
