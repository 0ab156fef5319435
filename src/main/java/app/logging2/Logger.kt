/*
 * Maps many call shapes, including Android-style priorities, one-letter names and Throwable-taking
 * variants, onto AppLog's narrower methods. Where AppLog wants an Exception, a Throwable is first
 * converted by asException. Debug and warning calls that carry a throwable go through AppLog.log
 * or AppLog.warn, so the throwable is not dropped.
 */
package app.logging2

/**
 * The logging front that the modules call under the name Logger. Every call goes on to AppLog,
 * and so to its listeners; an untagged call has a null tag.
 */
object Logger {

    enum class Level(val severity: AppLog.Severity) {
        VERBOSE(AppLog.Severity.VERBOSE),
        DEBUG(AppLog.Severity.DEBUG),
        INFO(AppLog.Severity.INFO),
        WARN(AppLog.Severity.WARN),
        ERROR(AppLog.Severity.ERROR)
    }

    /**
     * An Exception is returned as is, and a null stays null. Any other Throwable, such as an
     * Error, is wrapped as the cause of a new RuntimeException.
     */
    private fun Throwable?.asException(): Exception? =
        this as? Exception ?: this?.let { RuntimeException(it) }

    /** Android log priorities (android.util.Log.VERBOSE..ERROR) to a severity. */
    private fun severityOf(priority: Int): AppLog.Severity = when {
        // Android's Log constants run from VERBOSE 2 to ERROR 6. Anything at or below 2 counts as
        // verbose, and anything above 5, such as ASSERT 7, counts as error; for example, log(4,
        // tag, text) reaches listeners at INFO.
        priority <= 2 -> AppLog.Severity.VERBOSE
        priority == 3 -> AppLog.Severity.DEBUG
        priority == 4 -> AppLog.Severity.INFO
        priority == 5 -> AppLog.Severity.WARN
        else -> AppLog.Severity.ERROR
    }

    @JvmStatic
    fun log(level: Level, message: String, exception: Exception?, params: Map<String, String>?) =
        AppLog.log(level.severity, null, message, exception, params)

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String) =
        AppLog.log(severityOf(priority), tag, message, null, null)

    @JvmStatic
    fun log(message: String) = AppLog.debug(message)

    @JvmStatic
    fun log(tag: String?, message: String) = AppLog.debugTagged(tag, message)

    /**
     * AppLog.debug takes no exception, so this goes through the generic log() call to keep the
     * throwable.
     */
    @JvmStatic
    fun log(message: String, throwable: Throwable?) =
        AppLog.log(AppLog.Severity.DEBUG, null, message, throwable.asException(), null)

    @JvmStatic
    fun debug(message: String) = AppLog.debug(message)

    @JvmStatic
    fun debug(tag: String?, message: String) = AppLog.debugTagged(tag, message)

    @JvmStatic
    fun debug(message: String, throwable: Throwable?) =
        AppLog.log(AppLog.Severity.DEBUG, null, message, throwable.asException(), null)

    @JvmStatic
    fun d(message: String, throwable: Throwable?) = debug(message, throwable)

    @JvmStatic
    fun debugTagged(tag: String?, message: String) = AppLog.debugTagged(tag, message)

    @JvmStatic
    fun info(message: String) = AppLog.info(message)

    @JvmStatic
    fun i(message: String) = AppLog.info(message)

    @JvmStatic
    fun infoTagged(tag: String?, message: String) = AppLog.infoTagged(tag, message)

    @JvmStatic
    fun warn(message: String) = AppLog.warn(message, null)

    @JvmStatic
    fun warn(tag: String?, message: String) = AppLog.warnTagged(tag, message)

    @JvmStatic
    fun warn(message: String, throwable: Throwable?) = AppLog.warn(message, throwable.asException())

    @JvmStatic
    fun warning(tag: String?, message: String) = warn(tag, message)

    @JvmStatic
    fun warning(message: String, throwable: Throwable?) = warn(message, throwable)

    @JvmStatic
    fun warnTagged(tag: String?, message: String) = AppLog.warnTagged(tag, message)

    /**
     * A null message is logged as the text null, since Kotlin's toString on a null reference
     * returns that.
     */
    @JvmStatic
    fun error(message: String?) = AppLog.error(message.toString(), null)

    @JvmStatic
    fun error(tag: String?, message: String) = AppLog.errorForTag(tag, message)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) = AppLog.error(message, throwable.asException())

    @JvmStatic
    fun error(throwable: Throwable) = logException(throwable)

    @JvmStatic
    fun errorTagged(tag: String?, message: String, throwable: Throwable?) =
        AppLog.errorTagged(tag, message, throwable.asException())

    @JvmStatic
    fun logException(throwable: Throwable) {
        // An Exception is logged at error level with its toString as the message. Any other
        // Throwable skips the error log and reaches only the listeners' logThrowable.
        if (throwable is Exception) AppLog.logException(throwable) else AppLog.logThrowable(throwable)
    }

    @JvmStatic
    fun logException(message: String, throwable: Throwable?) =
        AppLog.error(message, throwable.asException())

    @JvmStatic
    fun logError(throwable: Throwable) = logException(throwable)
}
