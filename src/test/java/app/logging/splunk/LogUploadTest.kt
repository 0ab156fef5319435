/*
 * Starts the in-process program and the log built by splunkLogFactory, then watches the requests
 * it sends. Logs stored as JSON files under crash_logs in the app's files directory are posted to
 * the log endpoint when that log is created. A posted file is deleted, while a file whose post
 * fails with a network error is kept. A log added to AppLog.listeners posts an error together with
 * the warnings logged before it. The default uncaught exception handler is saved and put back
 * after each test.
 */
package app.logging.splunk

import app.logging.LogLevel
import app.logging2.AppLog
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Request
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/** The log upload: a log stored by an earlier run (a crash) is posted to the log endpoint when the Splunk log starts. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class LogUploadTest {

    /**
     * Read when the test instance is built, so any handler set while a test runs is undone in
     * restoreCrashHandler.
     */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    @Test
    fun aStoredLogIsPostedAsJsonToTheLogEndpointAndThenDropped() {
        val backend = CannedResponses(200, "{}")
        val component = InProcessProgram.start(backend)
        // The file is written after the program starts but before the log is created, so it is
        // found when the log starts.
        val stored = File(InProcessProgram.application.filesDir, "crash_logs/crash-1.log")
        stored.parentFile!!.mkdirs()
        stored.writeText("""{"level":"ERROR","message":"java.lang.IllegalStateException: boom","metaJson":"{}"}""")

        // As LogInitializer starts it.
        component.splunkLogFactory().create(SplunkLog.ContextHolder(), AppLog.Severity.ERROR, LogLevel.ERROR)

        // (Logs stored by the program's own start may go first.)
        val posted = InProcessProgram.await { synchronized(backend.requests) { backend.requests.firstOrNull { bodyOf(it).contains("boom") } } }
        // Logs stored by the program's own start may be posted too, so the request carrying "boom"
        // is picked out by its body.
        assertEquals("POST https://api.service.example/client-logs/log-body", "${posted.method} ${posted.url}")
        // Only the media type and subtype are compared, so a charset parameter does not matter.
        assertEquals("application/json", posted.body!!.contentType()!!.let { "${it.type}/${it.subtype}" })
        assertTrue(bodyOf(posted).contains("\"message\":\"java.lang.IllegalStateException: boom\""))
        // Posted once: the answer is read and the file dropped.
        InProcessProgram.await { (!stored.exists()).takeIf { it } }
    }

    @Test
    fun storedLogsThatANetworkErrorKeepsFromPostingStayForTheNextStart() {
        val posted = CopyOnWriteArrayList<String>()
        // Log posts are recorded and then fail with an IOException; every other request gets a
        // canned 200 answer.
        val component = InProcessProgram.start { chain ->
            if (chain.request().url.encodedPath.endsWith("log-body")) {
                posted += bodyOf(chain.request())
                throw IOException("offline")
            }
            CannedResponses(200, "{}").intercept(chain)
        }
        // Two files, so the test shows the failure on the first does not stop the second from
        // being tried.
        val stored = listOf("first", "second").map { message ->
            File(InProcessProgram.application.filesDir, "crash_logs/crash-$message.log").apply {
                parentFile!!.mkdirs()
                writeText("""{"level":"ERROR","message":"$message","metaJson":"{}"}""")
            }
        }

        component.splunkLogFactory().create(SplunkLog.ContextHolder(), AppLog.Severity.ERROR, LogLevel.ERROR)

        // Each stored log is tried in turn, the network error ending neither the upload nor the app.
        InProcessProgram.await { posted.takeIf { all -> listOf("first", "second").all { m -> all.any { "\"message\":\"$m\"" in it } } } }
        // Neither file is deleted after its post failed.
        assertTrue(stored.all { it.exists() })
    }

    @Test
    fun aPostedErrorCarriesTheWarningsLoggedBeforeItAndNotVerboseNoise() {
        val backend = CannedResponses(200, "{}")
        val component = InProcessProgram.start(backend)
        // As LogInitializer starts and adds it, with the minimum log level at WARN.
        val splunkLog = component.splunkLogFactory().create(SplunkLog.ContextHolder(), AppLog.Severity.ERROR, LogLevel.WARN)
        // The log only hears AppLog calls while it is in the global listeners list. The finally
        // block removes it so later tests do not keep it.
        AppLog.listeners.add(splunkLog)
        try {
            // Verbose is below the WARN minimum and must not reach the post; the warning is kept
            // and sent along with the error that follows.
            AppLog.verboseTagged("Disk", "polling noise")
            AppLog.warnTagged("Disk", "space low")
            AppLog.log(AppLog.Severity.ERROR, "Disk", "full", null, null)
        } finally {
            AppLog.listeners.remove(splunkLog)
        }

        // The error's line contains "Disk : full".
        val body = bodyOf(InProcessProgram.await { backend.requests.firstOrNull { bodyOf(it).contains("Disk : full") } })
        // A kept warning appears as " W [Disk] space low". The body is passed as the assertion
        // message so a failure shows what was sent.
        assertTrue(body, body.contains(" W [Disk] space low"))
        assertFalse(body, body.contains("polling noise"))
    }

    /**
     * Writes the request body into a buffer and reads it as UTF-8; a request without a body gives
     * an empty string.
     */
    private fun bodyOf(request: Request) = Buffer().also { request.body?.writeTo(it) }.readUtf8()
}
