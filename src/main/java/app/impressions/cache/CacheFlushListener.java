package app.impressions.cache;

import logging.SdkLogger;

/**
 * Clears the flushing flag once a flush is saved, so startCleanup can submit another.
 */
public final class CacheFlushListener implements FlushTask.Listener {
    public final DatabaseImpressionCache owner;

    public CacheFlushListener(final DatabaseImpressionCache owner) {
        this.owner = owner;
    }

    @Override
    public void onPersisted() {
        SdkLogger.debug("Impressions observer cache persisted");
        owner.flushing.compareAndSet(true, false);
    }
}
