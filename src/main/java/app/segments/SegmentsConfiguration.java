/*
 * Groups what the segment task factory needs: the HTTP fetcher for AllSegmentsChange, the regular
 * and large segment storages, the events manager, and the task configs for sync, for the two kinds
 * of update and for local load. Every reference except the events manager is null-checked, so
 * faulty wiring fails when this object is constructed and not when a task runs.
 */
package app.segments;

import androidx.annotation.NonNull;

import il.b_2;
import io.split.android.client.dtos.AllSegmentsChange;
import app.split.http.a_2;
import yj.h_2;

import java.util.Objects;

public final class SegmentsConfiguration {
    public final a_2<AllSegmentsChange> segmentsFetcher;
    public final b_2 segmentsStorage;
    public final b_2 largeSegmentsStorage;
    public final h_2 eventsManager;
    public final MySegmentsSyncTaskConfig segmentsSyncConfig;
    /**
     * SegmentTaskFactoryImpl gives the regular update task and the large update task their own
     * configs.
     */
    public final SegmentsUpdateTaskConfig segmentsUpdateConfig;
    public final SegmentsUpdateTaskConfig largeSegmentsUpdateConfig;
    public final LoadSegmentsTaskConfig loadSegmentsConfig;

    public SegmentsConfiguration(
            @NonNull final a_2<AllSegmentsChange> httpFetcher,
            @NonNull final b_2 storage,
            @NonNull final b_2 myLargeSegmentsStorage,
            @NonNull final h_2 eventsManager,
            @NonNull final MySegmentsSyncTaskConfig mySegmentsSyncTaskConfig,
            @NonNull final SegmentsUpdateTaskConfig mySegmentsUpdateTaskConfig,
            @NonNull final SegmentsUpdateTaskConfig myLargeSegmentsUpdateTaskConfig,
            @NonNull final LoadSegmentsTaskConfig loadMySegmentsTaskConfig
    ) {
        Objects.requireNonNull(httpFetcher);
        this.segmentsFetcher = httpFetcher;
        Objects.requireNonNull(storage);
        this.segmentsStorage = storage;
        Objects.requireNonNull(myLargeSegmentsStorage);
        this.largeSegmentsStorage = myLargeSegmentsStorage;
        // eventsManager alone skips requireNonNull, so a null value passes here despite its
        // NonNull annotation and surfaces only in the code that uses it.
        this.eventsManager = eventsManager;
        Objects.requireNonNull(mySegmentsSyncTaskConfig);
        this.segmentsSyncConfig = mySegmentsSyncTaskConfig;
        Objects.requireNonNull(mySegmentsUpdateTaskConfig);
        this.segmentsUpdateConfig = mySegmentsUpdateTaskConfig;
        Objects.requireNonNull(myLargeSegmentsUpdateTaskConfig);
        this.largeSegmentsUpdateConfig = myLargeSegmentsUpdateTaskConfig;
        Objects.requireNonNull(loadMySegmentsTaskConfig);
        this.loadSegmentsConfig = loadMySegmentsTaskConfig;
    }
}
