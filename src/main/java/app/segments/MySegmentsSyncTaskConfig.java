/*
 * Bundles the identifiers a segment sync uses: the task type it reports, the internal events for
 * an update and for a fetch, and the telemetry operation type. DEFAULT fills these in for the
 * regular segments sync.
 */
package app.segments;

import androidx.annotation.NonNull;

import io.split.android.client.service.executor.SplitTaskType;
import io.split.android.client.telemetry.model.OperationType;
import io.split.android.client.events.SplitInternalEvent;

public final class MySegmentsSyncTaskConfig {
    public static final MySegmentsSyncTaskConfig DEFAULT;

    static {
        DEFAULT = new MySegmentsSyncTaskConfig(SplitTaskType.MY_SEGMENTS_SYNC, SplitInternalEvent.MY_SEGMENTS_UPDATED, SplitInternalEvent.MY_SEGMENTS_FETCHED, OperationType.MY_SEGMENT);
    }

    public final SplitTaskType taskType;
    public final SplitInternalEvent updateEvent;
    public final SplitInternalEvent fetchedEvent;
    public final OperationType telemetryOperation;

    /**
     * Fields are assigned without null checks, so the NonNull annotations are the only guard.
     */
    public MySegmentsSyncTaskConfig(@NonNull final SplitTaskType taskType, @NonNull final SplitInternalEvent updateEvent, @NonNull final SplitInternalEvent fetchedEvent, @NonNull final OperationType telemetryOperationType) {
        super();
        this.taskType = taskType;
        this.updateEvent = updateEvent;
        this.fetchedEvent = fetchedEvent;
        this.telemetryOperation = telemetryOperationType;
    }
}
