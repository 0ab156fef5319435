/*
 * Marks the job being built so that it runs only while device storage is not low.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobInfo;

public final class JobStorageRequirement {
    public static void setRequiresStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }
}
