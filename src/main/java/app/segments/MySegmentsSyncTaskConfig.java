package app.segments;

import androidx.annotation.NonNull;

import ik.p_2;
import kl.n_2;
import yj.i_2;

public final class MySegmentsSyncTaskConfig {
    /**
     * Default pairs MY_SEGMENTS_SYNC with the updated and fetched events and MY_SEGMENT telemetry.
     */
    public static final MySegmentsSyncTaskConfig DEFAULT;

    static {
        DEFAULT = new MySegmentsSyncTaskConfig(p_2.MY_SEGMENTS_SYNC, i_2.MY_SEGMENTS_UPDATED, i_2.MY_SEGMENTS_FETCHED, n_2.MY_SEGMENT);
    }

    public final p_2 taskType;
    public final i_2 updateEvent;
    public final i_2 fetchedEvent;
    public final n_2 telemetryOperation;

    public MySegmentsSyncTaskConfig(@NonNull final p_2 taskType, @NonNull final i_2 updateEvent, @NonNull final i_2 fetchedEvent, @NonNull final n_2 telemetryOperationType) {
        super();
        this.taskType = taskType;
        this.updateEvent = updateEvent;
        this.fetchedEvent = fetchedEvent;
        this.telemetryOperation = telemetryOperationType;
    }
}
