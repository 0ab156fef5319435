/*
 * A ThreadPoolExecutor in which each worker waits for the lock field to be free before it runs a
 * task, and whose close shuts the pool down and blocks until it terminates. The lock is taken and
 * released at once, so holding it from outside only stalls task starts; tasks already running go
 * on.
 */
package app.executor2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedThreadPoolExecutor extends ThreadPoolExecutor
    implements ExecutorService, AutoCloseable {
  /**
   * Must be set before the first task starts, since beforeExecute reads it for every task.
   */
  public ReentrantLock lock;

  public LockedThreadPoolExecutor(
      int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue queue) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue);
  }

  @Override
  public final void beforeExecute(Thread t, Runnable r) {
    super.beforeExecute(t, r);
    // Waits while another thread holds the lock
    var localLock = lock;
    localLock.lock();
    localLock.unlock();
  }

  @Override
  public final void close() {
    if ((ExecutorService) this != ForkJoinPool.commonPool()) {
      boolean terminated = isTerminated();
      if (!terminated) {
        shutdown();
        boolean interrupted = false;
        while (!terminated) {
          try {
            // Waits in one-day slices until the pool terminates. The first interrupt calls
            // shutdownNow and later interrupts are ignored. The interrupt flag is restored after
            // the loop so the caller still sees it.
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
