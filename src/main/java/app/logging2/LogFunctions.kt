package app.logging2

/** Short forms of Log2 for files that log without a Log2 receiver. */

fun log2d(message: String) = Log2.debug(message)

fun log2v(message: String, throwable: Throwable? = null) = Log2.verbose(message, throwable)

fun log2w(message: String) = Log2.warn(message, null)

fun infoTagged(tag: String?, msg: String) = Log2.infoTagged(tag, msg)

fun errorTagged(tag: String?, msg: String, exception: Exception? = null) =
    Log2.errorTagged(tag, msg, exception)

/**
 * An error that the app survives: logged, and handed to the listeners' throwable reporting
 * (the exception given, else one that carries the message).
 */
fun logNonFatalErrorToAnalytics(tag: String?, message: String, exception: Exception?) {
    Log2.errorTagged(tag, message, exception)
    Log2.logThrowable(exception ?: IllegalStateException("$tag: $message"))
}
