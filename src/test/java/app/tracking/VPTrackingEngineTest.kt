/*
 * Tests the tracking engine's queue, consent gate, throttling and login state, using a session API
 * that records posts. setUp puts that API in ApiHolder, sets a templated traffic endpoint, empties
 * the shared EventQueue, resets the engine's static flags and installs a freshly configured engine
 * in TrackingFacade, so each test starts from the same static state. The tests then track events
 * and check the queue, the posted URL and body, and the base data the engine keeps.
 */
package app.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cookies.ApiHolder
import app.cookies.SessionApi
import app.executor.TrackingFacade
import app.onboarding.tracking.TrackDeleteProfileMessage
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.TrackingConfiguration
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingLoginDto
import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.Response
import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.SessionEndpointResponse
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.network.adaptor.TrackingNetworkAdaptor

@RunWith(RobolectricTestRunner::class)
class VPTrackingEngineTest {

    /**
     * Records each post's URL and body text and releases the latch on the first post; getSession
     * fails the test if it is ever reached.
     */
    private class RecordingSessionApi : SessionApi {
        val posts = mutableListOf<Pair<String, String>>()
        /**
         * The test waits on this latch because the post need not have happened yet when flushQueue
         * returns.
         */
        val posted = CountDownLatch(1)

        override suspend fun getSession(url: String): SessionEndpointResponse = error("not called")

        override suspend fun postSession(url: String, sessionId: String, version: String, body: RequestBody): Response {
            // The body is written into a buffer so it can be kept as text.
            posts += url to Buffer().also { body.writeTo(it) }.readUtf8()
            posted.countDown()
            return Response(null, null)
        }
    }

    private val api = RecordingSessionApi()

    @Before
    fun setUp() {
        ApiHolder.instance = ApiHolder(api)
        TrackingNetworkAdaptor.endpointTraffic = "https://events.test/{deviceKey}{?eventType}"
        // The queue and these flags are static and carry over between tests, so they are reset
        // before each one.
        EventQueue.pending.clear()
        VPTrackingEngine.consentReady = false
        VPTrackingEngine.loggedIn = false
        VPTrackingEngine.trackingDisabled = false
        TrackingFacade.trackingEngine = VPTrackingEngine(ApplicationProvider.getApplicationContext<Application>()).apply {
            configure(
                TrackingConfiguration(
                    "com.bratebex.android",
                    TrackingConfiguration.DeviceData(TrackingConfiguration.DeviceCategory.MOBILE),
                    TrackingConfiguration.EnvironmentData("25.20.3", language = "SV"),
                    TrackingConfiguration.StateData("sv_SE", 400, 800),
                )
            )
        }
    }

    @Test
    fun eventIsHeldUntilConsentThenPostedToTheTrackingBackend() {
        TrackDeleteProfileMessage("Anna", "Delete the profile?").track()
        // Without consent the event waits in the queue and nothing is posted.
        assertEquals(1, EventQueue.pending.size)
        assertTrue(api.posts.isEmpty())

        VPTrackingEngine.consentReady = true
        // Once consent is set, flushing posts the queued event.
        TrackingFacade.trackingEngine.flushQueue()

        assertTrue(api.posted.await(10, TimeUnit.SECONDS))
        val (url, body) = api.posts.single()
        // The template is filled in: androidexo-se takes {deviceKey}'s place in the path, and the
        // event's name is the eventType query.
        assertEquals("https://events.test/androidexo-se?eventType=${VPTrackingEvent.MESSAGE_DISPLAYED.eventName}", url)
        // The body must contain the profile name from the message, whos-watching, and the language
        // as sv.
        assertTrue(body, body.contains("\"Anna\"") && body.contains("whos-watching") && body.contains("\"sv\""))
        // The posted event stays in the queue and is marked sent.
        assertTrue(EventQueue.pending.single().sent)
    }

    @Test
    fun blockInteractionsWithinThrottleAreDroppedAndDisabledTrackingClearsTheQueue() {
        val engine = TrackingFacade.trackingEngine
        // Two block interactions in a row: the second falls within the throttle and is dropped,
        // while the plain UI interaction is kept, giving 2.
        engine.trackEvent(VPTrackingEvent.UI_INTERACTION_BLOCK, emptyList())
        engine.trackEvent(VPTrackingEvent.UI_INTERACTION_BLOCK, emptyList())
        engine.trackEvent(VPTrackingEvent.UI_INTERACTION, emptyList())
        assertEquals(2, EventQueue.pending.size)

        // Disabling empties the queue, and later events are not queued.
        engine.disableTracking()
        engine.trackEvent(VPTrackingEvent.UI_INTERACTION, emptyList())
        assertTrue(EventQueue.pending.isEmpty())
    }

    @Test
    fun loginSetsMarketAndCurrencyAndALoginErrorLogsTheUserOut() {
        // baseData is read again after the updates, so the engine must change this same object in
        // place.
        val baseData = TrackingFacade.trackingEngine.baseData
        TrackingFacade.updateUserData(
            VPTrackingLoginDto("user-1", true, "se", type = VPTrackingLoginDto.LoginType.BRATEBEX, deviceKey = "AndroidExo-SE")
        )
        // Market se becomes SE with currency SEK, and the device key AndroidExo-SE is stored in
        // lower case.
        assertEquals("SEK", baseData.environmentData.currency)
        assertEquals("SE", baseData.environmentData.market)
        assertEquals("androidexo-se", baseData.deviceData.key)
        assertTrue(baseData.userData.loggedIn)

        TrackingFacade.trackLogin(
            VPTrackingEvent.LOGIN_ERROR, VPTrackingLoginDto.LoginType.BRATEBEX, VPTrackingErrorDto("", null, "login-error")
        )
        // A LOGIN_ERROR marks the user as logged out and clears the user id.
        assertFalse(baseData.userData.loggedIn)
        assertNull(baseData.userData.userId)
    }
}
