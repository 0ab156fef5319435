/*
 * Holds the task type that a local segment load reports; DEFAULT uses
 * SplitTaskType.LOAD_LOCAL_MY_SYGMENTS.
 */
package app.segments;

import io.split.android.client.service.executor.SplitTaskType;

public final class LoadSegmentsTaskConfig {
    public static final LoadSegmentsTaskConfig DEFAULT;

    static {
        DEFAULT = new LoadSegmentsTaskConfig(SplitTaskType.LOAD_LOCAL_MY_SYGMENTS);
    }

    public final SplitTaskType taskType;

    public LoadSegmentsTaskConfig(final SplitTaskType taskType) {
        this.taskType = taskType;
    }
}
