/*
 * Enqueues a work item on the scheduler under the given job info and discards the int result code
 * the scheduler returns.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;

public final class JobWorkItemEnqueuer {
    public static void enqueue(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }
}
