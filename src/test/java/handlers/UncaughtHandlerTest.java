package handlers;

import static org.junit.Assert.*;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class UncaughtHandlerTest {

    @Test
    public void handsThrowableToCurrentThreadHandler() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        thread.setUncaughtExceptionHandler((t, e) -> seen[0] = e);
        try {
            RuntimeException failure = new RuntimeException("boom");
            UncaughtHandler.handleUncaught(EmptyCoroutineContext.INSTANCE, failure);
            assertSame(failure, seen[0]);
        } finally {
            thread.setUncaughtExceptionHandler(before);
        }
    }
}
