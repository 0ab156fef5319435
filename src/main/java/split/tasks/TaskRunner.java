package split.tasks;

import androidx.annotation.NonNull;

import ik.e_2;
import ik.h_2;
import ik.p_2;

import io.split.android.client.events.SplitEventTaskMethodNotImplementedException;

import uj.i_2;

import yj.f;

/**
 * Runs the event task for the client. Running it on the main thread is not
 * implemented and reports a failure.
 */
public final class TaskRunner implements e_2 {
    public final f task;
    public final i_2 client;
    public final boolean mainThread;

    public TaskRunner(f task, i_2 client, boolean isMainThread) {
        this.task = task;
        this.client = client;
        this.mainThread = isMainThread;
    }

    @NonNull
    @Override
    public h_2 execute() {
        try {
            if (mainThread) {
                // Throwing here sends the main-thread case through the same catch as task errors.
                throw new SplitEventTaskMethodNotImplementedException();
            } else {
                task.a(client);
            }
            return h_2.d(p_2.GENERIC_TASK);
        } catch (Exception e) {
            // Any exception, including one from the task, becomes this result and does not
            // propagate.
            return h_2.a(p_2.GENERIC_TASK);
        }
    }
}
