package app.logging2

/**
 * Receives every call that AppLog and Analytics forward. The tag is null for AppLog's untagged
 * variants.
 */
interface LogListener {
    fun logThrowable(throwable: Throwable)
    fun logWarning(tag: String?, message: String, exception: Exception?)
    fun logError(tag: String?, message: String, exception: Exception?)
    fun logDebug(tag: String?, message: String)
    fun logInfo(tag: String?, message: String, exception: Exception?)
    fun logVerbose(tag: String?, message: String, throwable: Throwable?)
    fun log(
        severity: AppLog.Severity,
        tag: String?,
        message: String,
        exception: Exception?,
        params: Map<String, String>?
    )
    fun trackEvent(key: String?, params: Map<String, String>?)
}
