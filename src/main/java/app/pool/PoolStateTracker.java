package app.pool;

/**
 * Holds the pooling state that {@link ObjectPools.Poolable} objects expose.
 */
public final class PoolStateTracker {
    private PoolStateTracker() {
    }

    /** Whether the object is currently held by its pool (released and not yet acquired). */
    public static final class PoolState {
        public volatile boolean inPool;
    }
}
