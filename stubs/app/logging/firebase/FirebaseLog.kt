// Stand-in for the app's Firebase Crashlytics log listener (Crashlytics is not in the build):
// reports go to the device log (android.util.Log) with the same severity and level filters.
package app.logging.firebase

import android.util.Log
import app.logging.LogLevel
import app.logging2.AppLog
import app.logging2.LogListener

class FirebaseLog(
    private val minReportSeverity: AppLog.Severity,
    private val minLogLevel: LogLevel,
) : LogListener {

    interface Factory {
        fun create(minReportSeverity: AppLog.Severity, minLogLevel: LogLevel): FirebaseLog
    }

    private fun isLoggable(level: LogLevel) = level >= minLogLevel

    override fun logThrowable(throwable: Throwable) {
        if (AppLog.Severity.ERROR >= minReportSeverity) Log.e(TAG, throwable.toString(), throwable)
    }

    override fun logWarning(tag: String?, message: String, exception: Exception?) {
        if (isLoggable(LogLevel.WARN)) Log.w(tag ?: TAG, message, exception)
    }

    override fun logError(tag: String?, message: String, exception: Exception?) {
        if (isLoggable(LogLevel.ERROR)) Log.e(tag ?: TAG, message, exception)
    }

    override fun logDebug(tag: String?, message: String) {
        if (isLoggable(LogLevel.DEBUG)) Log.d(tag ?: TAG, message)
    }

    override fun logInfo(tag: String?, message: String, exception: Exception?) {
        if (isLoggable(LogLevel.INFO)) Log.i(tag ?: TAG, message, exception)
    }

    override fun logVerbose(tag: String?, message: String, throwable: Throwable?) {
        if (isLoggable(LogLevel.VERBOSE)) Log.v(tag ?: TAG, message, throwable)
    }

    override fun log(
        severity: AppLog.Severity,
        tag: String?,
        message: String,
        exception: Exception?,
        params: Map<String, String>?
    ) {
        if (severity >= minReportSeverity) {
            Log.println(Log.VERBOSE + severity.ordinal, tag ?: TAG, "$message ${params.orEmpty()}")
        }
    }

    override fun trackEvent(key: String?, params: Map<String, String>?) {
        if (AppLog.Severity.INFO >= minReportSeverity) Log.i(TAG, "$key ${params.orEmpty()}")
    }

    private companion object {
        const val TAG = "FirebaseLog"
    }
}
