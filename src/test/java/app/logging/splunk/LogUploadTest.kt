package app.logging.splunk

import app.logging.LogLevel
import app.logging2.Log2
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Request
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The log upload: a log stored by an earlier run (a crash) is posted to the log endpoint when the Splunk log starts. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class LogUploadTest {

    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    @Test
    fun aStoredLogIsPostedAsJsonToTheLogEndpointAndThenDropped() {
        val backend = CannedResponses(200, "{}")
        val component = InProcessProgram.start(backend)
        val stored = File(InProcessProgram.application.filesDir, "crash_logs/crash-1.log")
        stored.parentFile!!.mkdirs()
        stored.writeText("""{"level":"ERROR","message":"java.lang.IllegalStateException: boom","metaJson":"{}"}""")

        // As LogInitializer starts it.
        component.splunkLogFactory().create(SplunkLog.ContextHolder(), Log2.Severity.ERROR, LogLevel.ERROR)

        // (Logs stored by the program's own start may go first.)
        val posted = InProcessProgram.await { synchronized(backend.requests) { backend.requests.firstOrNull { bodyOf(it).contains("boom") } } }
        assertEquals("POST https://api.service.example/client-logs/log-body", "${posted.method} ${posted.url}")
        assertEquals("application/json", posted.body!!.contentType()!!.let { "${it.type}/${it.subtype}" })
        assertTrue(bodyOf(posted).contains("\"message\":\"java.lang.IllegalStateException: boom\""))
        // Posted once: the answer is read and the file dropped.
        InProcessProgram.await { (!stored.exists()).takeIf { it } }
    }

    private fun bodyOf(request: Request) = Buffer().also { request.body?.writeTo(it) }.readUtf8()
}
