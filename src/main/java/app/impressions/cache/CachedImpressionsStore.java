package app.impressions.cache;

import androidx.annotation.Nullable;

/**
 * Keeps recent hashes in memory in front of the persistent cache. A hash missing from memory is
 * read from the persistent cache and kept in memory from then on; evicted hashes are removed from
 * the persistent cache through its eviction listener.
 */
public final class CachedImpressionsStore implements ImpressionsCache {

    private final PersistentImpressionCache storage;
    private final LruImpressionCache<Long, Long> memory;

    public CachedImpressionsStore(PersistentImpressionCache storage) {
        this.storage = storage;
        this.memory = new LruImpressionCache<>(storage);
    }

    @Nullable
    @Override
    public Long findTime(long hash) {
        Long time = memory.get(hash);
        if (time == null) {
            time = storage.findTime(hash);
            if (time != null) {
                memory.put(hash, time);
            }
        }
        return time;
    }

    @Override
    public void put(long hash, long time) {
        memory.put(hash, time);
        storage.put(hash, time);
    }

    @Override
    public void startCleanup() {
        storage.startCleanup();
    }
}
