package concurrent

import androidx.concurrent.futures.ResolvableFuture

/**
 * Pairs a task handed to another executor with the future that receives the task's failure.
 */
class RunnableExceptionHandler(val outer: ResolvableFuture<*>)
