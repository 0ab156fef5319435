/*
 * SplitTask that removes stale records from five persistent stores in one pass: events,
 * impressions, impression counts, unique keys and the impressions observer cache. The constructor
 * rejects any null store. execute deletes in a fixed order and reports success or error under
 * CLEAN_UP_DATABASE rather than throwing.
 */
package app.sdk.tasks;

import androidx.annotation.NonNull;

import app.impressions.cache.PersistentImpressionCache;
import io.split.android.client.service.executor.SplitTask;
import io.split.android.client.service.executor.SplitTaskExecutionInfo;
import io.split.android.client.service.executor.SplitTaskType;
import io.split.android.client.storage.events.PersistentEventsStorage;
import io.split.android.client.storage.impressions.PersistentImpressionsStorage;
import io.split.android.client.storage.impressions.PersistentImpressionsCountStorage;
import io.split.android.client.storage.impressions.PersistentImpressionsUniqueStorage;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CleanUpDatabaseTask implements SplitTask {

    public final PersistentEventsStorage eventsStorage;

    public final PersistentImpressionsStorage impressionsStorage;

    public final PersistentImpressionsCountStorage persistentImpressionsCountStorage;

    public final PersistentImpressionsUniqueStorage persistentImpressionsUniqueStorage;

    public final PersistentImpressionCache persistentImpressionsObserverCacheStorage;

    // Cut-off in seconds; older records are removed.
    public final long maxTimestamp;

    public CleanUpDatabaseTask(PersistentEventsStorage eventsStorage, PersistentImpressionsStorage impressionsStorage, PersistentImpressionsCountStorage persistentImpressionsCountStorage, PersistentImpressionsUniqueStorage persistentImpressionsUniqueStorage, PersistentImpressionCache persistentImpressionsObserverCacheStorage, long maxTimestamp) {
        // requireNonNull throws NullPointerException at construction, so a missing store fails
        // here rather than inside execute.
        this.eventsStorage = Objects.requireNonNull(eventsStorage);
        this.impressionsStorage = Objects.requireNonNull(impressionsStorage);
        this.persistentImpressionsCountStorage = Objects.requireNonNull(persistentImpressionsCountStorage);
        this.persistentImpressionsUniqueStorage = Objects.requireNonNull(persistentImpressionsUniqueStorage);
        this.persistentImpressionsObserverCacheStorage = Objects.requireNonNull(persistentImpressionsObserverCacheStorage);
        this.maxTimestamp = maxTimestamp;
    }

    @Override
    @NonNull
    public final SplitTaskExecutionInfo execute() {
        // All five deletes share one try block, so a failure in one store skips the stores after
        // it. Any Throwable, including Errors, becomes an error result.
        try {
            this.eventsStorage.deleteInvalid(this.maxTimestamp);
            this.impressionsStorage.deleteInvalid(this.maxTimestamp);
            this.persistentImpressionsCountStorage.deleteInvalid(this.maxTimestamp);
            this.persistentImpressionsUniqueStorage.deleteInvalid(this.maxTimestamp);
            // The observer cache takes milliseconds, so the seconds cut-off is converted: for
            // example, 1,000 s becomes 1,000,000 ms.
            this.persistentImpressionsObserverCacheStorage.deleteOutdated(TimeUnit.SECONDS.toMillis(this.maxTimestamp));
            return SplitTaskExecutionInfo.success(SplitTaskType.CLEAN_UP_DATABASE);
        } catch (Throwable e) {
            return SplitTaskExecutionInfo.error(SplitTaskType.CLEAN_UP_DATABASE);
        }
    }
}
