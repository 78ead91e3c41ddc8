/*
 * A thread whose behaviour is fixed by the constructor used. Wrapping a runnable runs it at
 * reduced Android priority, while the group-and-name constructor creates a thread that idles at
 * the lowest priority.
 */
package thread;

import android.os.Process;

public final class PriorityThread
  extends Thread
{
  public final int mode;
  
  public PriorityThread(Runnable runnable)
  {
    super(runnable);
    this.mode = 0;
  }
  
  public PriorityThread(ThreadGroup threadGroup, String name)
  {
    super(threadGroup, name);
    this.mode = 1;
  }
  
  @Override
  public final void run()
  {
    switch (mode)
    {
    case 0:  
      // Higher numbers mean lower priority on Android, so 9 sits below the default 0; it is set
      // inside run so it applies to this thread.
      Process.setThreadPriority(9);
      super.run();
      return;
    }
    // Any other mode parks the thread until it is interrupted.
    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
    // wait needs this monitor; the endless loop absorbs notify calls and spurious wakeups.
    synchronized (this)
    {
      try
      {
        while (true) {
          wait();
        }
      }
      catch (InterruptedException e) {}
    }
  }
}
