/*
 * Android LruCache holding at most 2000 entries that passes the keys of entries it evicts to a
 * PersistentImpressionCache.
 */
package app.impressions.cache;

import android.util.LruCache;

import androidx.annotation.Nullable;

public final class LruImpressionCache<K, V> extends LruCache<K, V> {

    public final PersistentImpressionCache listener;

    public interface EvictionListener<T> {
        void onEvicted(T key);
    }

    @Override
    public void entryRemoved(final boolean evicted, final K key, final V oldValue,
            final V newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        final EvictionListener listener = this.listener;
        // Only size-driven evictions are forwarded; explicit removals and replacements are not,
        // and a null listener is skipped.
        if (listener != null && evicted) {
            listener.onEvicted(key);
        }
    }

    public LruImpressionCache(@Nullable final PersistentImpressionCache listener) {
        // sizeOf is not overridden, so each entry counts as 1 and the limit is 2000 entries.
        super(2000);
        this.listener = listener;
    }
}
