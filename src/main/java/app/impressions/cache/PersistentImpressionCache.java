/*
 * Impression cache that also receives LRU eviction callbacks for Long hashes and can purge entries
 * older than a given time.
 */
package app.impressions.cache;

public interface PersistentImpressionCache extends ImpressionsCache, LruImpressionCache.EvictionListener<Long> {

    void deleteOutdated(long millisNow);
}
