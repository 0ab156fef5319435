package app.sdk.tasks;

import androidx.annotation.NonNull;

import app.impressions.cache.PersistentImpressionCache;
import app.mellevex.events.EventsStorage;
import app.mellevex.impressions.ImpressionsStorage;
import app.mellevex.impressions.PersistentImpressionsCountStorage;
import app.mellevex.impressions.PersistentImpressionsUniqueStorage;
import app.mellevex.service.SegmentTaskResult;
import app.mellevex.service.SegmentTaskType;
import app.mellevex.service.SegmentsTask;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CleanUpDatabaseTask implements SegmentsTask {

    public final EventsStorage eventsStorage;

    public final ImpressionsStorage impressionsStorage;

    public final PersistentImpressionsCountStorage persistentImpressionsCountStorage;

    public final PersistentImpressionsUniqueStorage persistentImpressionsUniqueStorage;

    public final PersistentImpressionCache persistentImpressionsObserverCacheStorage;

    // Cut-off in seconds; older records are removed.
    public final long maxTimestamp;

    public CleanUpDatabaseTask(EventsStorage eventsStorage, ImpressionsStorage impressionsStorage, PersistentImpressionsCountStorage persistentImpressionsCountStorage, PersistentImpressionsUniqueStorage persistentImpressionsUniqueStorage, PersistentImpressionCache persistentImpressionsObserverCacheStorage, long maxTimestamp) {
        // Null dependencies fail here with NullPointerException rather than when the task runs.
        this.eventsStorage = Objects.requireNonNull(eventsStorage);
        this.impressionsStorage = Objects.requireNonNull(impressionsStorage);
        this.persistentImpressionsCountStorage = Objects.requireNonNull(persistentImpressionsCountStorage);
        this.persistentImpressionsUniqueStorage = Objects.requireNonNull(persistentImpressionsUniqueStorage);
        this.persistentImpressionsObserverCacheStorage = Objects.requireNonNull(persistentImpressionsObserverCacheStorage);
        this.maxTimestamp = maxTimestamp;
    }

    @Override
    @NonNull
    public final SegmentTaskResult execute() {
        // Stores are cleaned in this order. If one throws, later stores are skipped, earlier
        // deletions stay done, and the whole task reports an error.
        try {
            this.eventsStorage.deleteExpired(this.maxTimestamp);
            this.impressionsStorage.deleteExpired(this.maxTimestamp);
            this.persistentImpressionsCountStorage.deleteExpired(this.maxTimestamp);
            this.persistentImpressionsUniqueStorage.deleteExpired(this.maxTimestamp);
            // This cache takes milliseconds, so the seconds cut-off is converted: 1,700,000,000 s
            // becomes 1,700,000,000,000 ms.
            this.persistentImpressionsObserverCacheStorage.deleteOutdated(TimeUnit.SECONDS.toMillis(this.maxTimestamp));
            return SegmentTaskResult.success(SegmentTaskType.CLEAN_UP_DATABASE);
        } catch (Throwable e) {
            return SegmentTaskResult.error(SegmentTaskType.CLEAN_UP_DATABASE);
        }
    }
}
