package app.logging2

/** Short forms of AppLog for files that log without an AppLog receiver. */

fun logD(message: String) = AppLog.debug(message)

fun logV(message: String, throwable: Throwable? = null) = AppLog.verbose(message, throwable)

fun logW(message: String) = AppLog.warn(message, null)

fun infoTagged(tag: String?, msg: String) = AppLog.infoTagged(tag, msg)

fun errorTagged(tag: String?, msg: String, exception: Exception? = null) =
    AppLog.errorTagged(tag, msg, exception)

/**
 * An error that the app survives: logged, and handed to the listeners' throwable reporting
 * (the exception given, else one that carries the message).
 */
fun logNonFatalErrorToAnalytics(tag: String?, message: String, exception: Exception?) {
    AppLog.errorTagged(tag, message, exception)
    AppLog.logThrowable(exception ?: IllegalStateException("$tag: $message"))
}
