package app.ads;

import android.content.Context;

import request.AdRequestParams;
import tasks.TaskCompleter;
import tasks.TaskContinuation;
import tasks.TaskResult;
import tasks.TaskSource;

import java.util.concurrent.CancellationException;

public final class DispatchTask implements Runnable {
    // 0 loads a draw ad, 1 runs a task continuation
    public final int mode;

    /**
     * The meaning of these fields depends on mode. In mode 0, target is the loader, context a
     * Context and config the request. In mode 1, context holds the completer, config the source
     * and target the prior result.
     */
    public final Object target;
    public final Object context;
    public final Object config;

    public DispatchTask(final DrawAdLoader loader, final Context context, final AdRequestParams params) {
        mode = 0;
        this.target = loader;
        this.context = context;
        this.config = params;
    }

    public DispatchTask(final TaskCompleter completer, final TaskSource source, final TaskResult t) {
        mode = 1;
        this.context = completer;
        this.config = source;
        this.target = t;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final Context context = (Context) this.context;
                final Context applicationContext = context.getApplicationContext();
                ((DrawAdLoader) target).loadDrawAd(applicationContext, (AdRequestParams) config);
                // The key is saved only after loadDrawAd returns, under this class's name, so
                // every mode 0 run shares one key.
                final String key = DispatchTask.class.getName();
                TaskRunner.saveSampledKey(context.getApplicationContext(), key);
            }
            break;
            default: {
                final TaskCompleter tcs = (TaskCompleter) this.context;
                try {
                    final TaskResult then = (TaskResult) ((TaskSource) config).then((TaskResult) target);
                    // A null from then() completes with a null result; otherwise completion is
                    // chained through TaskContinuation.
                    if (then == null) {
                        tcs.setResult(null);
                        return;
                    }
                    then.continueWith(new TaskContinuation(this));
                } catch (CancellationException e3) {
                    tcs.setCancelled();
                } catch (Exception n) {
                    tcs.setError(n);
                }
            }
            break;
        }
    }
}
