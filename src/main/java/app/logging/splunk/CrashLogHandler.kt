package app.logging.splunk

import android.app.Application
import app.logging2.AppLog
import com.bratebex.network.ktorfit.KtorfitHttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import net.zalnotia.json.JsonSerializers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stores uncaught exceptions as Splunk requests in crash log files and
 * uploads previously stored crash logs when created.
 */
class CrashLogHandler(
    application: Application,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val splunkLogger: SplunkLog,
) : Thread.UncaughtExceptionHandler {

    private val logDirectory: File = File(application.filesDir, "crash_logs")

    init {
        // Becomes the process-wide handler. The earlier handler is kept in defaultHandler and runs
        // after the log is written.
        Thread.setDefaultUncaughtExceptionHandler(this)
        // Runs on IO so that construction never waits on file or network work.
        CoroutineScope(Dispatchers.IO).launch {
            val logs = logDirectory.listFiles()
            // listFiles returns null if the directory does not exist yet, which is the case before
            // any crash.
            if (logs.isNullOrEmpty()) {
                return@launch
            }
            // A .temp file is a write stopped before its rename, so it is deleted rather than
            // uploaded.
            logDirectory.listFiles()?.let { directoryFiles ->
                directoryFiles
                    .filter { it.name.endsWith(".temp") }
                    .forEach { tmpFile ->
                        try {
                            tmpFile.delete()
                        } catch (ignored: Exception) {
                        }
                    }
                AppLog.log(
                    AppLog.Severity.WARN,
                    "",
                    "Deleting ${directoryFiles.size} corrupted crash log files",
                    null,
                    null,
                )
            }
            // logs was listed before those deletions, so .temp names are filtered out again here.
            logs.filterNot { it.name.endsWith(".temp") }.forEach { logFile ->
                try {
                    val splunkRequestJson = logFile.readText()

                    val splunkRequest = JsonSerializers.converterSerializer.decodeFromString(
                        SplunkRequest.serializer(),
                        splunkRequestJson,
                    )

                    splunkLogger.service.postLogBody(splunkRequest)

                    try {
                        // The file is deleted only after a successful post, so a failed upload is
                        // tried again on the next start.
                        logFile.delete()
                    } catch (ignored: Exception) {
                    }
                } catch (splunkClientError: KtorfitHttpException) {
                    // Splunk client errors indicate an invalid request, which cannot ever succeed again and thus should be removed
                    if (splunkClientError.response.status.value in 400..499) {
                        // For any other status the file is kept for a later attempt.
                        try {
                            logFile.delete()
                        } catch (ignored: Exception) {
                        }
                    }
                } catch (serializeError: SerializationException) {
                    // Serialization errors indicate invalid data saved to the file, which cannot ever succeed and thus should be removed
                    try {
                        logFile.delete()
                    } catch (afterDelete: Exception) {
                    }
                    AppLog.logThrowable(serializeError)
                } catch (networkError: IOException) {
                    // Network errors keep the file so it is tried again on the next start.
                }
            }
        }
    }

    override fun uncaughtException(thread: Thread, e: Throwable) {
        // Use Splunk request as data model so that it's easy to deserialize it when
        // posting to Splunk API
        val splunkRequest = splunkLogger.buildRequest("fatal", e.message ?: "", e, null)

        // Second resolution, shared by the temp name and the final name.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
        val fileName = "crash_log_$timeStamp.json"
        val tempFile = "crash_log_$timeStamp.temp"

        this.logDirectory.let { directory ->
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // The JSON is written to .temp and then renamed. A crash mid-write leaves only a .temp
            // file, which startup discards, never a truncated .json.
            val outFile = File(directory, tempFile)
            val finalFile = File(directory, fileName)

            try {
                val splunkRequestJson = JsonSerializers.converterSerializer.encodeToString(
                    SplunkRequest.serializer(),
                    splunkRequest,
                )
                FileOutputStream(outFile).use { outStream ->
                    outStream.write(splunkRequestJson.toByteArray())
                }
                outFile.renameTo(finalFile)
            } catch (ioError: Exception) {
                // Don't track
            }
        }

        // Passes the crash on so the default crash behaviour still runs after logging.
        defaultHandler?.uncaughtException(thread, e)
    }
}
