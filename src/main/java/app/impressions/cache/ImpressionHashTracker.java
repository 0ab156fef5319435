/*
 * Tells when an impression was last seen. It builds a text key from the impression's fields,
 * hashes it with 32-bit MurmurHash3, looks up the earlier time in CachedImpressionsStore and
 * records the current time.
 */
package app.impressions.cache;

import androidx.annotation.Nullable;

import io.split.android.client.dtos.KeyImpression;
import io.split.android.client.utils.MurmurHash3;

public final class ImpressionHashTracker {

    public final CachedImpressionsStore cache;

    public final void flush() {
        cache.startCleanup();
    }

    @Nullable
    public final Long getLastSeenTime(final KeyImpression impression) {

        // Null parts become UNKNOWN and a null change number becomes 0. For example, key u1,
        // treatment on, and all else null gives "u1:UNKNOWN:on:UNKNOWN:0".
        final String cacheKey = impression.keyName +
                ":" + (impression.feature == null ?
                "UNKNOWN" : impression.feature) +
                ":" + (impression.treatment == null ?
                "UNKNOWN" : impression.treatment) +
                ":" + (impression.label == null ?
                "UNKNOWN" : impression.label) +
                ":" + (impression.changeNumber == null ?
                0L : impression.changeNumber.longValue());

        // Hashes the whole key with seed 0.
        final Long hash = MurmurHash3.murmurhash3_x86_32(cacheKey, 0, cacheKey.length(), 0);
        // Read before put, so the value returned is the earlier sighting, not this one.
        final Long lastSeen = cache.findTime(hash);
        cache.put(hash, impression.time);

        // A first sighting returns null. Otherwise the earlier time wins: lastSeen 500 with time
        // 800 gives 500, and time 300 gives 300.
        return lastSeen == null ? null : Math.min(lastSeen, impression.time);
    }

    public ImpressionHashTracker(final PersistentImpressionCache storage) {
        cache = new CachedImpressionsStore(storage);
    }
}
