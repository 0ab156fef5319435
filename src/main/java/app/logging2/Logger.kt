package app.logging2

/**
 * The logging front that the modules call under the name Logger. Every call goes on to Log2,
 * and so to its listeners; an untagged call has a null tag.
 */
object Logger {

    enum class Level(val severity: Log2.Severity) {
        VERBOSE(Log2.Severity.VERBOSE),
        DEBUG(Log2.Severity.DEBUG),
        INFO(Log2.Severity.INFO),
        WARN(Log2.Severity.WARN),
        ERROR(Log2.Severity.ERROR)
    }

    private fun Throwable?.asException(): Exception? =
        this as? Exception ?: this?.let { RuntimeException(it) }

    /** Android log priorities (android.util.Log.VERBOSE..ERROR) to a severity. */
    private fun severityOf(priority: Int): Log2.Severity = when {
        priority <= 2 -> Log2.Severity.VERBOSE
        priority == 3 -> Log2.Severity.DEBUG
        priority == 4 -> Log2.Severity.INFO
        priority == 5 -> Log2.Severity.WARN
        else -> Log2.Severity.ERROR
    }

    @JvmStatic
    fun log(level: Level, message: String, exception: Exception?, params: Map<String, String>?) =
        Log2.log(level.severity, null, message, exception, params)

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String) =
        Log2.log(severityOf(priority), tag, message, null, null)

    @JvmStatic
    fun log(message: String) = Log2.debug(message)

    @JvmStatic
    fun log(tag: String?, message: String) = Log2.debugTagged(tag, message)

    @JvmStatic
    fun log(message: String, throwable: Throwable?) =
        Log2.log(Log2.Severity.DEBUG, null, message, throwable.asException(), null)

    @JvmStatic
    fun debug(message: String) = Log2.debug(message)

    @JvmStatic
    fun debug(tag: String?, message: String) = Log2.debugTagged(tag, message)

    @JvmStatic
    fun debug(message: String, throwable: Throwable?) =
        Log2.log(Log2.Severity.DEBUG, null, message, throwable.asException(), null)

    @JvmStatic
    fun d(message: String, throwable: Throwable?) = debug(message, throwable)

    @JvmStatic
    fun debugTagged(tag: String?, message: String) = Log2.debugTagged(tag, message)

    @JvmStatic
    fun info(message: String) = Log2.info(message)

    @JvmStatic
    fun i(message: String) = Log2.info(message)

    @JvmStatic
    fun infoTagged(tag: String?, message: String) = Log2.infoTagged(tag, message)

    @JvmStatic
    fun warn(message: String) = Log2.warn(message, null)

    @JvmStatic
    fun warn(tag: String?, message: String) = Log2.warnTagged(tag, message)

    @JvmStatic
    fun warn(message: String, throwable: Throwable?) = Log2.warn(message, throwable.asException())

    @JvmStatic
    fun warning(tag: String?, message: String) = warn(tag, message)

    @JvmStatic
    fun warning(message: String, throwable: Throwable?) = warn(message, throwable)

    @JvmStatic
    fun warnTagged(tag: String?, message: String) = Log2.warnTagged(tag, message)

    @JvmStatic
    fun error(message: String?) = Log2.error(message.toString(), null)

    @JvmStatic
    fun error(tag: String?, message: String) = Log2.errorForTag(tag, message)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) = Log2.error(message, throwable.asException())

    @JvmStatic
    fun error(throwable: Throwable) = logException(throwable)

    @JvmStatic
    fun errorTagged(tag: String?, message: String, throwable: Throwable?) =
        Log2.errorTagged(tag, message, throwable.asException())

    @JvmStatic
    fun logException(throwable: Throwable) {
        if (throwable is Exception) Log2.logException(throwable) else Log2.logThrowable(throwable)
    }

    @JvmStatic
    fun logException(message: String, throwable: Throwable?) =
        Log2.error(message, throwable.asException())

    @JvmStatic
    fun logError(throwable: Throwable) = logException(throwable)
}
