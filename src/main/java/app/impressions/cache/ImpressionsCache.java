/*
 * Contract for storing impression times by hash: findTime returns null for an unknown hash, put
 * records a time, and startCleanup triggers maintenance.
 */
package app.impressions.cache;

import androidx.annotation.Nullable;

public interface ImpressionsCache {

    @Nullable
    Long findTime(long hash);

    void put(long hash, long time);

    void startCleanup();
}
