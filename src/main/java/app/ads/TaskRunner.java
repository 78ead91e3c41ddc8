/*
 * Provides a lazily created single-thread background executor and a main-looper Handler for
 * posting work back to the UI thread. submit and execute both create the executor on first use
 * under the class lock, so tasks run one at a time on one worker. Also writes a key to
 * SharedPreferences for a random sample of calls.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class  TaskRunner {
    public volatile static ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static synchronized Future submit(Callable task){
        if (executor ==  null){
            // One core thread, one max thread and an unbounded queue: extra tasks wait in the
            // queue rather than starting more threads or being rejected.
            executor = new ThreadPoolExecutor(
                    1,
                    1,
                    30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>()
            );
        }
        return executor.submit(task);
    }
    // Stores the key for roughly 5% of calls.
    public static void saveSampledKey(Context context, String key) {
        if (context == null){
            return;
        }
        // nextInt(100) returns 0 to 99, so only 0 to 4 pass: 5 of 100 outcomes.
        if (random.nextInt(100) < 5) {
            try {
                SharedPreferences sp = context.getSharedPreferences("cb_test", Context.MODE_PRIVATE);
                sp.edit().putString("ks", key).apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    public static synchronized void execute(Runnable runnable){
        if (executor ==  null){
            executor = new ThreadPoolExecutor(
                    1,
                    1,
                    30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>()
            );
        }
        executor.execute(runnable);
    }
    public static void runOnMain(Runnable runnable){
        // Queues the runnable on the main thread even when called from it, so it never runs
        // inline.
        mainHandler.post(runnable);
    }
}
