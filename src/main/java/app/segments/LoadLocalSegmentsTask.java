/*
 * A split-client task that loads both segment storages from their local state and reports success
 * under the task type taken from a LoadSegmentsTaskConfig.
 */
package app.segments;

import androidx.annotation.NonNull;

import io.split.android.client.service.executor.SplitTask;
import io.split.android.client.service.executor.SplitTaskExecutionInfo;
import io.split.android.client.service.executor.SplitTaskType;
import io.split.android.client.storage.mysegments.MySegmentsStorage;

import java.util.Objects;

/**
 * Calls loadLocal() on regular then large storage and returns a success for the configured task
 * type.
 */
public final class LoadLocalSegmentsTask implements SplitTask {
    public final MySegmentsStorage segmentsStorage;
    public final MySegmentsStorage largeSegmentsStorage;
    public final SplitTaskType taskType;

    public LoadLocalSegmentsTask(@NonNull final MySegmentsStorage mySegmentsStorage, @NonNull final MySegmentsStorage myLargeSegmentsStorage, @NonNull final LoadSegmentsTaskConfig config) {
        Objects.requireNonNull(mySegmentsStorage);
        this.segmentsStorage = mySegmentsStorage;
        Objects.requireNonNull(myLargeSegmentsStorage);
        this.largeSegmentsStorage = myLargeSegmentsStorage;
        // Only the task type is kept from the config, and a null config throws
        // NullPointerException here.
        this.taskType = config.taskType;
    }

    @NonNull @Override public final SplitTaskExecutionInfo execute() {
        // Regular storage loads before large storage; if the first call throws, the second never
        // runs and the exception leaves execute without any result.
        this.segmentsStorage.loadLocal();
        this.largeSegmentsStorage.loadLocal();
        return SplitTaskExecutionInfo.success(this.taskType);
    }
}
