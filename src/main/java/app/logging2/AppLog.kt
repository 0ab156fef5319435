/*
 * Fans each log call out to the registered LogListeners, with one listener method per severity.
 * Each method loops over the single shared listeners list in order, filling in a null tag or
 * exception where its own signature has none; with no listeners registered, a call does nothing.
 * debugForTag, infoForTag and warnForTag only delegate to their Tagged forms.
 */
package app.logging2

object AppLog {

    /**
     * Listeners are called in the order they were added. Adding or removing a listener from inside
     * a callback breaks the forEach iteration over this ArrayList.
     */
    val listeners = arrayListOf<LogListener>()

    /**
     * Takes any Throwable, so an Error that the Exception-only methods cannot accept still reaches
     * listeners here.
     */
    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        listeners.forEach {
            it.logThrowable(throwable)
        }
    }

    /**
     * Ordered from least to most severe; within AppLog only log() takes a Severity, and Logger
     * maps its levels and Android priorities onto it.
     */
    enum class Severity {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    @JvmStatic
    fun log(
        severity: Severity,
        tag: String?,
        message: String,
        exception: Exception?,
        params: Map<String, String>?
    ) {
        // The one path here that hands listeners a params map; the severity is passed through
        // rather than picked by the method.
        listeners.forEach {
            it.log(severity, tag, message, exception, params)
        }
    }

    @JvmStatic
    fun verbose(message: String, throwable: Throwable?) {
        listeners.forEach {
            it.logVerbose(null, message, throwable)
        }
    }

    @JvmStatic
    fun verboseTagged(tag: String?, message: String) {
        listeners.forEach {
            it.logVerbose(tag, message, null)
        }
    }

    @JvmStatic
    fun debug(message: String) {
        listeners.forEach {
            it.logDebug(null, message)
        }
    }

    @JvmStatic
    fun debugTagged(tag: String?, message: String) {
        listeners.forEach {
            it.logDebug(tag, message)
        }
    }

    /**
     * Behaves the same as debugTagged.
     */
    @JvmStatic
    fun debugForTag(tag: String?, message: String) = debugTagged(tag, message)

    @JvmStatic
    fun info(message: String) {
        listeners.forEach {
            it.logInfo(null,message, null)
        }
    }

    @JvmStatic
    fun infoTagged(tag: String?, message: String) {
        listeners.forEach {
            it.logInfo(tag,message, null)
        }
    }

    @JvmStatic
    fun infoForTag(tag: String?, message: String) = infoTagged(tag, message)

    @JvmStatic
    fun error(message: String, exception: Exception? = null) {
        listeners.forEach {
            it.logError(null,message, exception)
        }
    }

    @JvmStatic
    fun errorTagged(tag: String?, message: String, exception: Exception?) {
        listeners.forEach {
            it.logError(tag, message, exception)
        }
    }

    /**
     * Unlike errorTagged, this never forwards an exception.
     */
    @JvmStatic
    fun errorForTag(tag: String?, message: String) {
        listeners.forEach {
            it.logError(tag,message, null)
        }
    }

    /**
     * The message is exception.toString(), which is the class name plus any message.
     */
    @JvmStatic
    fun logException(exception: Exception) {
        // For example, an IllegalArgumentException with message bad arrives as the text
        // java.lang.IllegalArgumentException: bad, with the exception attached.
        listeners.forEach {
            it.logError(null,exception.toString(), exception)
        }
    }

    @JvmStatic
    fun warnForTag(tag: String?, message: String) = warnTagged(tag, message)

    @JvmStatic
    fun warnTagged(tag: String?, message: String) {
        listeners.forEach {
            it.logWarning(tag,message, null)
        }
    }

    @JvmStatic
    fun warn(message: String, exception: Exception? = null) {
        listeners.forEach {
            it.logWarning(null, message, exception)
        }
    }
}
