/*
 * Impression cache backed by ImpressionsObserverCacheDao. Calls to put only fill the in-memory
 * hashToTime map. startCleanup submits a FlushTask with that map and the dao to the executor. The
 * flushing flag allows one submitted flush at a time, until CacheFlushListener resets it. findTime
 * reads the dao directly, so a put that has not been flushed yet is not visible to it. Eviction
 * removes the hash from both the map and the dao.
 */
package app.impressions.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheDao;
import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheEntity;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DatabaseImpressionCache implements PersistentImpressionCache {

    public final ImpressionsObserverCacheDao dao;
    /**
     * True from submission until the flush listener reports completion.
     */
    public final AtomicBoolean flushing = new AtomicBoolean(false);
    public final long expirationPeriod;
    /**
     * Maps a Long hash to a Long time. It is concurrent because puts and the flush task run on
     * different threads.
     */
    public final ConcurrentHashMap hashToTime = new ConcurrentHashMap();
    public final CacheFlushListener flushListener;
    public final ScheduledThreadPoolExecutor executor;

    @WorkerThread
    @Override
    public void deleteOutdated(final long millisNow) {
        // For example, millisNow 10000 with expirationPeriod 3000 passes 7000 as the cutoff to the
        // dao.
        final long outdatedTime = millisNow - expirationPeriod;
        dao.deleteOldest(outdatedTime);
    }

    @WorkerThread
    @Nullable
    @Override
    public Long findTime(final long hash) {

        final ImpressionsObserverCacheEntity entity = dao.get(hash);
        // Also null for hashes that are only in the pending map.
        if (entity == null) {
            return null;
        }

        return entity.getTime();
    }

    @Override
    public void startCleanup() {
        // If the flag is already true, the call does nothing, so overlapping cleanups never queue
        // a second task.
        if (flushing.compareAndSet(false, true)) {
            executor.submit(new FlushTask(hashToTime, dao, flushListener));
        }
    }

    @Override
    public void onEvicted(final Long hash) {
        hashToTime.remove(hash);
        dao.delete(hash);
    }

    @WorkerThread
    @Override
    public void put(final long hash, final long time) {
        hashToTime.put(hash, time);
    }

    public DatabaseImpressionCache(@NonNull final ImpressionsObserverCacheDao dao,
            final long expirationPeriod,
            final ScheduledThreadPoolExecutor executor) {
        // The listener gets this before the other fields are set; it is only stored here, not
        // called.
        flushListener = new CacheFlushListener(this);

        // Throws NullPointerException for a null dao.
        this.dao = Objects.requireNonNull(dao);
        this.expirationPeriod = expirationPeriod;
        this.executor = executor;
    }
}
