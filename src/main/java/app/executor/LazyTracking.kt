package app.executor

object LazyTracking {
    /**
     * Creates ExecutorFactory once, on first access of the value.
     */
    val trackingLazy = lazy { ExecutorFactory() }
}
