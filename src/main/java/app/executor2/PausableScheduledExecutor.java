/*
 * A ScheduledThreadPoolExecutor whose workers can be held back before each task: beforeExecute
 * waits on the resumed condition of pauseLock for as long as paused is true. Rejected tasks are
 * dropped through DiscardPolicy. Close shuts the pool down, waits for termination and keeps any
 * interrupt for the caller.
 */
package app.executor2;

import java.util.concurrent.ThreadFactory;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PausableScheduledExecutor extends ScheduledThreadPoolExecutor
    implements CloseableScheduledExecutor {
  /**
   * Read only under pauseLock in beforeExecute; a waiting worker checks it again only after
   * resumed is signalled.
   */
  public boolean paused;
  public final ReentrantLock pauseLock = new ReentrantLock();
  public final Condition resumed = pauseLock.newCondition();

  public PausableScheduledExecutor(int corePoolSize, ThreadFactory threadFactory) {
    // DiscardPolicy drops a rejected task without throwing, so a task submitted after shutdown is
    // lost without notice.
    super(corePoolSize, threadFactory, new ThreadPoolExecutor.DiscardPolicy());
  }

  @Override
  public final void beforeExecute(Thread t, Runnable packet) {
    super.beforeExecute(t, packet);
    pauseLock.lock();
    try {
      // The loop checks paused again after every wake, so a spurious wakeup, or a signal while
      // still paused, sends the worker back to waiting.
      while (paused) {
        resumed.await();
      }
    } catch (InterruptedException ie) {
      // An interrupt ends the wait. The flag is set again on the worker, and the task then runs
      // even if paused is still true.
      t.interrupt();
    } finally {
      pauseLock.unlock();
    }
  }

  @Override
  public final void close() {
    if ((CloseableScheduledExecutor) this != ForkJoinPool.commonPool()) {
      boolean terminated = isTerminated();
      if (!terminated) {
        shutdown();
        boolean interrupted = false;
        while (!terminated) {
          try {
            terminated = awaitTermination(1, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!interrupted) {
              shutdownNow();
              interrupted = true;
            }
          }
        }
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
