/*
 * Completes a task once a send attempt finishes, optionally waiting first for a high-priority
 * forced send. onComplete fails the task with the given exception. Otherwise, in blocking mode, it
 * starts a ForcedSendTask on a new thread and waits up to two seconds on a shared latch, which
 * that task counts down. It then sets the stored result whether or not the wait timed out.
 */
package transport;

import app.identity.BaseProductAdapter;
import app.identity.ListItem;
import com.google.android.gms.tasks.TaskCompletionSource;
import transportapi.NoOpAction;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ForcedSendCompletion implements NoOpAction {
    public final TransportManager sender;
    public final TaskCompletionSource completionSource;
    /**
     * When true, onComplete holds its caller's thread for up to two seconds before setting the
     * result.
     */
    public final boolean blocking;
    public final ListItem result;

    public ForcedSendCompletion(TransportManager sender, TaskCompletionSource completionSource, boolean blocking, ListItem result) {
        this.sender = sender;
        this.completionSource = completionSource;
        this.blocking = blocking;
        this.result = result;
    }

    @Override
    public final void onComplete(Exception e) {
        TransportManager sender = this.sender;
        sender.getClass();
        TaskCompletionSource completionSource = this.completionSource;

        // An error skips the forced send entirely, and the result is never set.
        if (e != null) {
            completionSource.trySetException(e);
            return;
        }

        if (blocking) {
            // A single count, which ForcedSendTask releases when its run ends.
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new ForcedSendTask(sender, latch)).start();

            TimeUnit tu = TimeUnit.SECONDS;
            ExecutorService executor = BaseProductAdapter.DispatcherProvider;
            boolean interrupted = false;
            // Wait up to two seconds for the forced send, restoring the interrupt flag afterwards.
            try {
                long nanos = tu.toNanos(2);
                long end = System.nanoTime() + nanos;
                while (true) {
                    try {
                        latch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException interruptEx) {
                        interrupted = true;
                        // Only the remaining time is retried. For example, an interrupt after 0.5
                        // seconds leaves about 1.5 seconds. If the remaining time is zero or
                        // negative, await returns at once and the loop exits.
                        nanos = end - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        // This is reached after success, after a timeout and after an interrupted wait alike. The
        // try form returns false rather than throwing if the task was already completed elsewhere.
        completionSource.trySetResult(result);
    }
}
