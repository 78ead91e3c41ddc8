package handlers;

import kotlin.coroutines.CoroutineContext;

public final class UncaughtHandler {

    /**
     * Hands an exception that a coroutine did not handle to the current thread's uncaught-exception
     * handler.
     */
    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
