/*
 * When a FlushTask reports it has persisted, this logs it and clears the owner's flushing flag, so
 * the next startCleanup can submit another flush.
 */
package app.impressions.cache;

import io.split.android.client.utils.logger.Logger;

public final class CacheFlushListener implements FlushTask.Listener {
    public final DatabaseImpressionCache owner;

    public CacheFlushListener(final DatabaseImpressionCache owner) {
        this.owner = owner;
    }

    @Override
    public void onPersisted() {
        Logger.d("Impressions observer cache persisted");
        owner.flushing.compareAndSet(true, false);
    }
}
