package tasks;

import app.ads.SdkWorker;

/** A step of the SDK worker on the task thread; kind 8 hands the current settings to the SDK. */
public final class SdkWorkerTask implements Runnable {
    public final SdkWorker worker;
    public final int kind;

    public SdkWorkerTask(SdkWorker worker, int kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            worker.runSync();
        }
    }
}
