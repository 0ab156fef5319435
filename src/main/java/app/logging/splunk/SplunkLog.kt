/*
 * Sends log reports to a remote service and keeps a rolling buffer of recent log lines to attach
 * to them. The logVerbose, logDebug, logInfo, logWarning and logError calls only add masked,
 * timestamped lines to the buffer when they pass minLogLevel. The log, trackEvent and logThrowable
 * calls check minReportSeverity and build a SplunkRequest with buildRequest. That request holds
 * device, app, user and experiment metadata plus as many of the newest buffered lines as fit a
 * size budget. It is then posted on a coroutine. The buffer is shared between callers, and every
 * read or write of it is guarded by synchronized(this).
 */
package app.logging.splunk

import android.app.Application
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.bratebex.network.core.utils.ApplicationHolder
import featureflags.FeatureFlagManager
import java.net.Inet4Address
import java.net.Inet6Address
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import app.logging.LogLevel
import masking.LogMasker
import app.network.UserAgent
import app.logging2.AppLog
import app.logging2.LogListener
import app.config.ShortClipsConfigSource
import app.config.UserIdProvider
import net.zalnotia.json.JsonSerializers

class SplunkLog internal constructor(
    contextHolder: ContextHolder,
    private val minReportSeverity: AppLog.Severity,
    private val minLogLevel: LogLevel,
    application: Application,
    applicationHolder: ApplicationHolder,
    private val userIdProvider: UserIdProvider,
    private val marketProvider: ShortClipsConfigSource,
    internal val service: LogApi,
    private val flagManager: FeatureFlagManager,
) : LogListener {

    class ContextHolder

    interface Factory {
        fun create(
            contextHolder: ContextHolder,
            minReportSeverity: AppLog.Severity,
            minLogLevel: LogLevel,
        ): SplunkLog
    }

    /**
     * SupervisorJob keeps one failed post from cancelling the others, and each post also catches
     * its own exception and prints it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val json = JsonSerializers.converterSerializer

    // Ring buffer of recent log lines, attached to reports
    private val recentLogs = ArrayDeque<String>()

    // Network info
    private val ipVersion: String = run {
        // This runs once during construction, so ip.version on every report reflects the network
        // at that moment: the first address of the active network decides it, and "unknown" covers
        // no link properties, no addresses or another address type.
        val cm = applicationHolder.application.getSystemService(ConnectivityManager::class.java)
        val linkProperties = cm.getLinkProperties(cm.activeNetwork)
        when (linkProperties?.linkAddresses?.getOrNull(0)?.address) {
            is Inet4Address -> "ipv4"
            is Inet6Address -> "ipv6"
            else -> "unknown"
        }
    }

    /**
     * Registers the lifecycle observer whose isInBackground feeds app.state, and creates a
     * CrashLogHandler with the current default uncaught-exception handler and this instance.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)
        CrashLogHandler(application, Thread.getDefaultUncaughtExceptionHandler(), this)
    }

    override fun logThrowable(throwable: Throwable) {
        // Severities compare by enum declaration order, so an ERROR report goes out whenever
        // minReportSeverity is ERROR or any constant declared before it.
        if (AppLog.Severity.ERROR >= minReportSeverity) {
            val req = buildRequest(
                level = AppLog.Severity.ERROR.toSplunkString(),
                message = throwable.toString(),
                throwable = throwable,
                extra = emptyMap()
            )
            scope.launch {
                try {
                    service.postLogBody(req)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun logVerbose(
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        // These level methods never send anything; their lines only reach the service inside the
        // logs field of a later report.
        if (isLoggable(LogLevel.VERBOSE)) {
            val localTime = LocalDateTime.now()
            appendToBuffer(localTime, LogLevel.VERBOSE, tag, message, throwable)
        }
    }

    override fun logDebug(tag: String?, message: String) {
        if (isLoggable(LogLevel.DEBUG)) {
            val localTime = LocalDateTime.now()
            appendToBuffer(localTime, LogLevel.DEBUG, tag, message, null)
        }
    }

    override fun logInfo(tag: String?, message: String, throwable: Exception?) {
        if (isLoggable(LogLevel.INFO)) {
            val localTime = LocalDateTime.now()
            appendToBuffer(localTime, LogLevel.INFO, tag, message, throwable)
        }
    }

    override fun logWarning(tag: String?, message: String, throwable: Exception?) {
        if (isLoggable(LogLevel.WARN)) {
            val localTime = LocalDateTime.now()
            appendToBuffer(localTime, LogLevel.WARN, tag, message, throwable)
        }
    }

    override fun logError(tag: String?, message: String, throwable: Exception?) {
        if (isLoggable(LogLevel.ERROR)) {
            val localTime = LocalDateTime.now()
            appendToBuffer(localTime, LogLevel.ERROR, tag, message, throwable)
        }
    }

    override fun log(
        severity: AppLog.Severity,
        tag: String?,
        message: String,
        exception: Exception?,
        params: Map<String, String>?
    ) {
        if (severity >= minReportSeverity) {
            sendReport(severity, tag, message, exception, params)
        }
    }

    /**
     * Sent only when INFO passes minReportSeverity; the message may be null, and with no tag the
     * report is dropped if the message is null or empty.
     */
    override fun trackEvent(message: String?, extra: Map<String, String>?) {
        // Events are treated as info-level reports
        if (AppLog.Severity.INFO >= minReportSeverity) {
            sendReport(
                severity = AppLog.Severity.INFO,
                tag = null,
                message = message,
                throwable = null,
                extra = extra
            )
        }
    }

    private fun sendReport(
        severity: AppLog.Severity,
        tag: String?,
        message: String?,
        throwable: Exception?,
        extra: Map<String, String>?
    ) {
        // With tag "Net" and message "timeout" this gives "Net : timeout"; a null tag gives just
        // the message, and an empty but non-null tag still adds the " : " separator.
        val combinedMessage = buildString {
            if (tag != null) append(tag).append(" : ")
            if (message != null) append(message)
        }
        // If both parts are null or empty, nothing is posted.
        if (combinedMessage.isNotEmpty()) {
            val req = buildRequest(
                level = severity.toSplunkString(),
                message = combinedMessage,
                throwable = throwable,
                extra = extra
            )
            scope.launch {
                try {
                    service.postLogBody(req)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun appendToBuffer(
        time: LocalDateTime,
        level: LogLevel,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        val timeStr = DateTimeFormatter.ofPattern(
            "HH:mm:ss.SSS"
        ).format(time)
        val t = if (!tag.isNullOrEmpty()) "[$tag] " else ""
        // Fallback order is message, then throwable.message, then the full stack trace, so a
        // throwable with no text still leaves a useful line.
        var msg = when {
            message.isNotEmpty() -> message
            else -> throwable?.message.orEmpty()
        }
        if (msg.isEmpty() && throwable != null) msg = throwable.stackTraceToString()

        // Mask and trim to reasonable length for buffer
        val compact = mask(msg).take(500)

        // Appending the 129th line removes the oldest, so at most MAX_LOG_RECORDS lines are held.
        synchronized(this) {
            recentLogs.addLast("$timeStr ${level.code} $t$compact")
            if (recentLogs.size > MAX_LOG_RECORDS) {
                if (recentLogs.isNotEmpty()) recentLogs.removeFirst()
            }
        }
    }

    internal fun buildRequest(
        level: String,
        message: String,
        throwable: Throwable?,
        extra: Map<String, String>?
    ): SplunkRequest {
        // The message is masked first and then cut to 1000 characters; its length counts toward
        // the budget below.
        val safeMessage = mask(message).take(1000)

        // Collect metadata
        val meta = HashMap<String, Any>(32).apply {
            put("component", "android")
            put("version", "25.20.3")
            put("build", "2520030")
            put("user.market", marketProvider.market().orEmpty())
            put("userAgent", UserAgent.userAgent())
            put("user.id", userIdProvider.userId().orEmpty())
            put("device.model", android.os.Build.MODEL)
            put("device.brand", android.os.Build.BRAND)
            put("device.board", android.os.Build.BOARD)
            put("device.hardware", android.os.Build.HARDWARE)
            put("device.display", android.os.Build.DISPLAY)
            put(
                "device.manufacturer",
                android.os.Build.MANUFACTURER
            )
            put("os.version", Build.VERSION.SDK_INT.toString())
            put("ip.version", ipVersion)
            put("app.state", when (AppLifecycleObserver.isInBackground) {
                    true -> "background"
                    false -> "foreground"
                    null -> "N/A"
                }
            )
            // active split experiments, without "control" entries
            put("split.flags", LinkedHashMap<String, String>().apply {
                // A null activeExperiments result leaves split.flags as an empty map; the
                // "control" key is dropped and each remaining value is reduced to its variant.
                flagManager
                    .activeExperiments()
                    ?.filterKeys { it != "control" }
                    ?.mapValues { it.value.variant }
                    ?.let { putAll(it) }
            })
        }
        // The stack trace is masked but not shortened, so a long trace uses up the budget for
        // logs.
        if (throwable != null) meta["errorMessage"] = mask(throwable.stackTraceToString())
        // Extra values are masked but keys are not, and because this runs last an extra key
        // overwrites any standard field with the same name.
        extra?.let { e ->
            meta.putAll(e.mapValues { mask(it.value) })
        }

        // Budget the recent logs to keep payload small
        val headerCost = safeMessage.length + json.encodeToString(meta).length
        // Lengths are counted in string characters. For example, a 200-character message with 1800
        // characters of metadata JSON leaves 9000 − 2000 = 7000.
        val budget = MAX_BYTES - headerCost

        val ordered = synchronized(this) {
            recentLogs.toList()
        }
        var used = 0
        val selected = buildList {
            // newest-first pick to best reflect immediate context
            for (i in ordered.indices.reversed()) {
                val line = ordered[i]
                if (used + line.length >= budget) break
                add(line)
                used += line.length
            }
        }
        // Meta is encoded again so the final JSON includes the logs list; with no lines selected,
        // the logs key is left out.
        if (selected.isNotEmpty()) meta["logs"] = selected

        val metaJson = json.encodeToString(meta)

        return SplunkRequest(level = level, message = safeMessage, metaJson = metaJson)
    }

    fun mask(original: String): String {
        return LogMasker.mask("****", original)
    }

    private fun isLoggable(level: LogLevel) = level >= minLogLevel

    private fun AppLog.Severity.toSplunkString(): String {
        return when (this) {
            AppLog.Severity.ERROR -> "error"
            AppLog.Severity.WARN -> "warn"
            AppLog.Severity.INFO -> "info"
            AppLog.Severity.DEBUG -> "debug"
            // VERBOSE maps to "trace"; the other levels map to their lower-case names.
            AppLog.Severity.VERBOSE -> "trace"
        }
    }

    /**
     * A one-letter code for each buffered line, placed between the timestamp and the tag.
     */
    private val LogLevel.code: String
        get() = when (this) {
            LogLevel.ERROR -> "E"
            LogLevel.WARN -> "W"
            LogLevel.INFO -> "I"
            LogLevel.DEBUG -> "D"
            LogLevel.VERBOSE -> "V"
        }

    private companion object {
        const val MAX_LOG_RECORDS = 128
        const val MAX_BYTES = 9000
    }
}
