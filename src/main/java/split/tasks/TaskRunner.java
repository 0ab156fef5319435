/*
 * Adapts a SplitEventTask to the SplitTask executor interface: execute calls the task's
 * onPostExecution with the stored client and turns the outcome into a GENERIC_TASK result.
 */
package split.tasks;

import androidx.annotation.NonNull;

import io.split.android.client.SplitClient;
import io.split.android.client.events.SplitEventTask;
import io.split.android.client.service.executor.SplitTask;

import io.split.android.client.events.SplitEventTaskMethodNotImplementedException;

import io.split.android.client.service.executor.SplitTaskExecutionInfo;

import io.split.android.client.service.executor.SplitTaskType;

/**
 * Runs the event task for the client. Running it on the main thread is not
 * implemented and reports a failure.
 */
public final class TaskRunner implements SplitTask {
    public final SplitEventTask task;
    public final SplitClient client;
    public final boolean mainThread;

    public TaskRunner(SplitEventTask task, SplitClient client, boolean isMainThread) {
        this.task = task;
        this.client = client;
        this.mainThread = isMainThread;
    }

    @NonNull
    @Override
    public SplitTaskExecutionInfo execute() {
        try {
            // The flag is fixed at construction; when it is set, the exception thrown here is
            // caught below, so onPostExecution is never reached.
            if (mainThread) {
                throw new SplitEventTaskMethodNotImplementedException();
            } else {
                task.onPostExecution(client);
            }
            return SplitTaskExecutionInfo.success(SplitTaskType.GENERIC_TASK);
        } catch (Exception e) {
            return SplitTaskExecutionInfo.error(SplitTaskType.GENERIC_TASK);
        }
    }
}
