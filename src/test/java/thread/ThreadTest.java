/*
 * Checks that DelegatingExecutorService passes submit, shutdown and awaitTermination through to
 * the wrapped pool: the task's result comes back, shutting the service shuts the pool, and
 * termination is awaited.
 */
package thread;

import static org.junit.Assert.*;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadTest {

  @Test
  public void executorForwardsToDelegate() throws Exception {
    // A single worker thread, so the task runs, and termination ends, only on that thread.
    ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    DelegatingExecutorService service = new DelegatingExecutorService(pool);
    assertEquals("done", service.submit(() -> "done").get(5, TimeUnit.SECONDS));
    service.shutdown();
    assertTrue(pool.isShutdown());
    assertTrue(service.awaitTermination(5, TimeUnit.SECONDS));
  }
}
