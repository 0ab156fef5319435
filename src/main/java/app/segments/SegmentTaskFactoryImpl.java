/*
 * Builds segment update and sync tasks from one shared SegmentsConfiguration and a telemetry
 * producer. The two update methods differ only in which storage and which update config they pass.
 * The sync task receives the fetcher, both storages and both target change numbers.
 */
package app.segments;

import androidx.annotation.NonNull;

import ml.g;

import java.util.Objects;
import java.util.Set;

public final class SegmentTaskFactoryImpl implements SegmentTaskFactory {
    public final SegmentsConfiguration configuration;
    public final g telemetryProducer;

    public SegmentTaskFactoryImpl(@NonNull SegmentsConfiguration configuration, @NonNull g telemetryRuntimeProducer) {
        // Only the telemetry producer is null-checked; the configuration is stored as given, so a
        // null configuration fails later, inside the create methods.
        this.configuration = configuration;
        Objects.requireNonNull(telemetryRuntimeProducer);
        this.telemetryProducer = telemetryRuntimeProducer;
    }

    @Override public final SegmentsUpdateTask createLargeSegmentsUpdateTask(boolean add, Set<String> segmentNames, Long changeNumber) {
        return new SegmentsUpdateTask(this.configuration.largeSegmentsStorage, add, segmentNames, changeNumber, this.configuration.eventsManager, this.telemetryProducer, this.configuration.largeSegmentsUpdateConfig);
    }

    @Override public final SegmentsUpdateTask createSegmentsUpdateTask(boolean add, Set<String> segmentNames, Long changeNumber) {
        return new SegmentsUpdateTask(this.configuration.segmentsStorage, add, segmentNames, changeNumber, this.configuration.eventsManager, this.telemetryProducer, this.configuration.segmentsUpdateConfig);
    }

    /**
     * This method is not part of SegmentTaskFactory, so callers need this concrete type to create
     * sync tasks.
     */
    public final SegmentsSyncTask createSyncTask(boolean avoidCache, Long targetSegmentsCn, Long targetLargeSegmentsCn) {
        return new SegmentsSyncTask(this.configuration.segmentsFetcher, this.configuration.segmentsStorage, this.configuration.largeSegmentsStorage, avoidCache, this.configuration.eventsManager, this.telemetryProducer, this.configuration.segmentsSyncConfig, targetSegmentsCn, targetLargeSegmentsCn);
    }
}
