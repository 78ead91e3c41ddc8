/*
 * Builds the threads for a pool: each runnable is wrapped in a DispatchRunnable2 that carries this
 * factory, then run on a PriorityThread at reduced priority. Names join the given name with a
 * per-factory counter.
 */
package thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import ad.banner.bridge.DispatchRunnable2;

public final class PriorityThreadFactory
  implements ThreadFactory
{
  public final boolean daemon;
  public final ThreadNamer owner;
  public final String name;
  public final ThreadPriorityDefault priority;
  public final AtomicInteger counter = new AtomicInteger();
  
  public PriorityThreadFactory(ThreadNamer owner, String name, boolean daemon)
  {
    this.owner = owner;
    this.name = name;
    this.priority = ThreadPriorityDefault.DEFAULT;
    this.daemon = daemon;
  }
  
  @Override
  public final Thread newThread(Runnable runnable)
  {
    DispatchRunnable2 wrapped = new DispatchRunnable2(this, runnable, 1);
    // Throws NullPointerException here if owner is null.
    owner.getClass();
    PriorityThread result = new PriorityThread(wrapped);
    // getAndIncrement starts at 0 and is atomic, so concurrent calls never reuse a number within
    // one factory.
    result.setName("glide-" + name + "-thread-" + counter.getAndIncrement());
    return result;
  }
}
