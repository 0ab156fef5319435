package http.content

import java.util.concurrent.CancellationException

// Walks down nested cancellation exceptions to the first cause that is not one.
internal fun Throwable.unwrapCancellationException(): Throwable {
    var exception: Throwable? = this

    while (exception is CancellationException) {
        // A cancellation that is its own cause would loop forever, so the original is returned.
        if (exception == exception.cause) {
            return this
        }
        exception = exception.cause
    }

    // If every cause is a cancellation and the chain ends in null, the original is returned.
    return exception ?: this
}
