package app.ads;

import android.content.Context;

import request.AdRequestParams;
import task.TaskCompleter;
import task.TaskContinuation;
import task.TaskResult;

import java.util.concurrent.CancellationException;

// mode 0：加载广告；mode 1：执行任务续接并设置结果
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object source;
    public final Object payload;
    public final Object carrier;

    /**
     * Mode 0: source is the loader, carrier the context, payload the request params.
     */
    public DeferredTask(BannerFeedNativeLoader loader, Context context, AdRequestParams params) {
        this.mode = 0;
        this.source = loader;
        this.carrier = context;
        this.payload = params;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.carrier;
                Context appContext = context.getApplicationContext();
                ((BannerFeedNativeLoader) this.source).load(appContext, (AdRequestParams) this.payload);
                TaskRunner.saveSampledKey(context.getApplicationContext(), DeferredTask.class.getName());
                return;
            default: {
                TaskCompleter completer = (TaskCompleter) carrier;
                try {
                    TaskContinuation continuation = (TaskContinuation) payload;
                    TaskResult task = (TaskResult) source;
                    // The continuation's return value is dropped: success sets null,
                    // CancellationException cancels, any other exception fails the completer.
                    continuation.then(task);
                    completer.setResult(null);
                } catch (CancellationException cancelled) {
                    completer.setCancelled();
                } catch (Exception error) {
                    completer.setException(error);
                }
            }
        }
    }

    /**
     * Mode 1 reuses the same fields for task, completer and continuation; run() casts by mode, so
     * roles must match.
     */
    public DeferredTask(TaskCompleter completer, TaskContinuation continuation, TaskResult task) {
        this.mode = 1;
        this.carrier = completer;
        this.payload = continuation;
        this.source = task;
    }
}
