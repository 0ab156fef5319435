/*
 * A CoroutineExceptionHandler that is registered under a key the caller passes in. Its
 * handleException does nothing, so uncaught exceptions that reach it are dropped rather than
 * reported.
 */
package app.media

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Ignores every uncaught coroutine exception.
 */
class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
