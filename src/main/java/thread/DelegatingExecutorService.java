/*
 * Exposes a ThreadPoolExecutor only through the ExecutorService interface, forwarding every call
 * unchanged to the wrapped pool. Submission, bulk invocation, shutdown and termination queries all
 * act on the delegate, so the wrapper holds no per-instance state besides it. Pool tuning methods
 * are not part of this type's interface, though the public delegate field still reaches them.
 */
package thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService
  implements ExecutorService
{
  public final ThreadPoolExecutor delegate;
  /**
   * Ten seconds expressed in milliseconds, which is 10000.
   */
  public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
  /**
   * Static, so one value is shared by all instances; volatile makes each write visible to other
   * threads.
   */
  public static volatile int poolCount;
  
  public DelegatingExecutorService(ThreadPoolExecutor delegate)
  {
    this.delegate = delegate;
  }
  
  @Override
  public final void execute(Runnable command)
  {
    // Rejected tasks are handled by the delegate's rejection policy; nothing is caught here.
    this.delegate.execute(command);
  }
  
  @Override
  public final Future submit(Runnable task)
  {
    // The Future comes from the delegate, and its get returns null when the task completes
    // normally.
    return this.delegate.submit(task);
  }
  
  @Override
  public final Future submit(Runnable task, Object result)
  {
    // get on the returned Future yields the given result once the task finishes normally.
    return this.delegate.submit(task, result);
  }
  
  @Override
  public final Future submit(Callable task)
  {
    return this.delegate.submit(task);
  }
  
  @Override
  public final List invokeAll(Collection tasks)
    throws InterruptedException
  {
    // Blocks until every task finishes; the futures follow the collection's iteration order.
    return this.delegate.invokeAll(tasks);
  }
  
  @Override
  public final List invokeAll(Collection tasks, long timeout, TimeUnit unit)
    throws InterruptedException
  {
    // Tasks still unfinished at the timeout are cancelled in the returned list.
    return this.delegate.invokeAll(tasks, timeout, unit);
  }
  
  @Override
  public final Object invokeAny(Collection tasks)
    throws InterruptedException, ExecutionException
  {
    // Returns one successful result and cancels the rest; throws ExecutionException if none
    // succeeds.
    return this.delegate.invokeAny(tasks);
  }
  
  @Override
  public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit)
    throws InterruptedException, ExecutionException, TimeoutException
  {
    return this.delegate.invokeAny(tasks, timeout, unit);
  }
  
  @Override
  public final void shutdown()
  {
    // Tasks already submitted still run, and new submissions are rejected.
    this.delegate.shutdown();
  }
  
  @Override
  public final List shutdownNow()
  {
    // Interrupts running tasks and returns those that never started.
    return this.delegate.shutdownNow();
  }
  
  @Override
  public final boolean isShutdown()
  {
    return this.delegate.isShutdown();
  }
  
  @Override
  public final boolean isTerminated()
  {
    return this.delegate.isTerminated();
  }
  
  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit)
    throws InterruptedException
  {
    // Meaningful after shutdown; returns false if the timeout passes first.
    return this.delegate.awaitTermination(timeout, unit);
  }
  
  @Override
  public final String toString()
  {
    // Describes the delegate pool's state rather than the wrapper's.
    return this.delegate.toString();
  }
}
