package app.executor

import java.util.concurrent.ExecutorService

object LazyTracking {
    /**
     * Creates the tracking executor (from ExecutorFactory) once, on first access of the value.
     */
    val trackingLazy = lazy { ExecutorFactory().invoke() as ExecutorService }
}
