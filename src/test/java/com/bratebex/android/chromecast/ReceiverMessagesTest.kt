/*
 * Sends JSON messages straight into CustomChannel.onMessageReceived and checks two things: what
 * VPChromecastManager then reports through its getters, and which callbacks reach a fake screen,
 * which logs each callback as a string in Screen.events. setUp registers the screen with the
 * manager as both the receiver-message listener and the cast-event listener, and clears the event
 * that registration causes. It then opens the channel with no cast session, so replies have
 * nowhere to go. Each test builds messages from the state and movie helpers, sends them with
 * receive, and compares the exact ordered event list, so any extra or missing callback fails the
 * test.
 */
package com.bratebex.android.chromecast

import app.chromecast.ChromecastSessionController
import app.chromecast.PinListener
import app.chromecast.PurchaseCallback
import app.profile5.UserSession
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.login.VPUserData
import com.google.android.gms.cast.framework.CastSession
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the cast receiver reports on the custom channel reaches the phone: position and
 * tracks, ads, the end of playback, and the receiver's asks for a PIN or a purchase confirmation,
 * which the phone answers by loading the title again or going idle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class ReceiverMessagesTest {

    /** The screen side, as CastBaseActivity registers itself with the manager. */
    private class Screen : ChromecastSessionController, CastEventListener {
        /**
         * Ordered log of every callback the screen gets; tests compare whole lists, so both the
         * count and the order of callbacks matter.
         */
        val events = mutableListOf<String>()
        /**
         * Set only when the manager hands over a PIN listener; a test relies on it staying null
         * when the PIN request names a different user.
         */
        var pinListener: PinListener? = null
        /**
         * Kept so a test can answer the purchase dialog the way the phone user would.
         */
        var purchaseCallback: PurchaseCallback? = null

        override fun setPinRequiredListener(pgPinRequiredListener: PinListener?) { pinListener = pgPinRequiredListener }
        override fun disconnect() { events += "disconnect" }
        /**
         * Logs the three arguments joined by "|" in call order; the purchase test shows the
         * manager passes the message type, the product title and the price here.
         */
        override fun showPurchaseDialog(purchaseCallback: PurchaseCallback?, movieTitle: String?, priceValue: String?, currencyCode: String?) {
            this.purchaseCallback = purchaseCallback
            events += "purchase $movieTitle|$priceValue|$currencyCode"
        }
        /**
         * Logged as "error" so that any call to it breaks the exact-list assertions.
         */
        override fun setMessageListener(vpChromecastManager: ChromecastManagerHolder?) { events += "error" }
        /**
         * Session and cast-state changes are not logged, so they never appear in the expected
         * event lists.
         */
        override fun onSessionUpdated(castSession: CastSession?) {}
        override fun onCastStateChanged(castState: Int) {}
        /**
         * Logs the guid of the new playable, or "playable null" when nothing plays; the cast
         * assumes every playable the manager reports here is a VPProduct.
         */
        override fun onPlayableUpdated(playable: com.bratebex.android.vc2.model.VPPlayable?) { events += "playable ${(playable as VPProduct?)?.guid}" }
        override fun onAdStateChanged(isPlayingAd: Boolean) { events += "ad $isPlayingAd" }
        override fun onStatusUpdated() { events += "status" }
    }

    /**
     * JUnit builds a new test instance for each test, so each test starts with a fresh screen and
     * empty event log.
     */
    private val screen = Screen()
    private lateinit var manager: VPChromecastManager
    private lateinit var channel: CustomChannel

    @Before
    fun setUp() {
        // The in-process program answers every request with 503 "{}"; only its userSession is
        // used, to build the channel.
        val component = InProcessProgram.start(CannedResponses(503, "{}"))
        // User id u1 matches the default user in state(), so receiver states for u1 count as this
        // phone's user.
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "token-1"))
        manager = VPChromecastManager.instance
        // Both registrations are needed: one receives the PIN and purchase requests, the other
        // receives the playable, ad and status callbacks.
        manager.setReceiverMessageListener(screen)
        manager.setCastEventListener(screen)
        // Registering tells the screen what plays now (nothing).
        assertEquals(listOf("playable null"), screen.events)
        // Cleared so that each test's assertions see only the events caused by its own messages.
        screen.events.clear()
        // The channel as the manager opens it when a cast session starts (no session: nothing is sent back).
        channel = CustomChannel(InProcessProgram.application, null, manager, component.userSession())
    }

    /** The channel ignores the sending device, which only a real cast session gives. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> noDevice(): T = null as T

    /**
     * All messages go through the Bratebex namespace; the sending device is passed as null.
     */
    private fun receive(message: String) = channel.onMessageReceived(noDevice(), CustomChannel.BRATEBEX_CAST_NAMESPACE, message)

    /**
     * Builds only a "receiverState" member, not a whole object, so callers place it inside their
     * own braces; state("IDLE") gives "receiverState":{"status":"IDLE","userId":"u1"}, and extra
     * is inserted before the closing brace with its own leading comma.
     */
    private fun state(status: String, user: String = "u1", extra: String = "") = """"receiverState":{"status":"$status","userId":"$user"$extra}"""

    /**
     * A minimal movie with guid m1, which the screen logs as "playable m1" whenever it is loaded.
     */
    private fun movie() = VPProduct(JSONObject("""{"type":"movie","content":{"title":"Film"},"system":{"guid":"m1","flags":[]},"_links":{}}"""), "")

    @Test
    fun aCastingReceiverReportsPositionAndTracksAndGoingIdleEndsThePlayback() {
        // Position and duration are sent in seconds, together with the receiver's active and
        // available subtitle and audio languages.
        receive(
            """{"type":"POSITION_DURATION","position":30,"duration":3600,${state("CASTING",
                extra = ""","subtitles":{"activeLanguageCode":"sv","availableLanguageCodes":["sv","en"],"enabled":true},
                           "audioTracks":{"activeAudioTrack":"en","availableAudioTracks":["en","sv"]}""")}}"""
        )

        // The manager keeps milliseconds: position 30 becomes 30_000, and duration 3600 becomes
        // 3_600_000.
        assertEquals(30_000, manager.getCastingPosition())
        assertEquals(3_600_000, manager.getPlayableDuration())
        // Track lists follow the order of the available lists in the message, and the active codes
        // become the selected languages.
        with(manager.getSubsAudioModel()) {
            assertEquals(listOf("sv", "en"), subtitleTracks.map { it.languageCode })
            assertEquals("sv", subtitleLanguage)
            assertEquals(listOf("en", "sv"), audioTracks.map { it.languageCode })
            assertEquals("en", audioLanguage)
        }
        // A position report for a casting receiver gives exactly one status update and nothing
        // else.
        assertEquals(listOf("status"), screen.events)

        receive("""{"type":"RECEIVER_STATE",${state("IDLE")}}""")

        // Going IDLE adds disconnect, then playable null, then another status, after the earlier
        // status.
        assertEquals(listOf("status", "disconnect", "playable null", "status"), screen.events)
    }

    @Test
    fun aPinAskedForThisUserIsTakenOnThePhoneAndLoadsTheTitleAgain() {
        // Loading logs the first "playable m1".
        manager.loadRemoteMedia(movie())
        receive("""{"type":"PG_PIN_REQUIRED",${state("LOADING", user = "someone-else")}}""")
        // A PIN request for a different user id is ignored, so no listener reaches the screen.
        assertNull(screen.pinListener)

        receive("""{"type":"PG_PIN_REQUIRED",${state("LOADING")}}""")
        // Entering a PIN loads the title again, which produces the second "playable m1".
        screen.pinListener!!.onPinEntered(InProcessProgram.application, "1234")
        assertEquals(listOf("playable m1", "playable m1"), screen.events)

        screen.pinListener!!.onPinDismissed()
        // Dismissing the PIN clears what plays.
        assertEquals("playable null", screen.events.last())
    }

    @Test
    fun aRentalOrPurchaseToConfirmShowsItsTitleAndPriceAndNeedsBoth() {
        manager.loadRemoteMedia(movie())
        // Cleared after loading so that only the confirmation's events are checked.
        screen.events.clear()

        receive("""{"type":"RENTAL_CONFIRMATION_REQUIRED",${state("LOADING")},"productTitle":"Film"}""")
        // A rental confirmation without a price shows no dialog.
        assertTrue(screen.events.isEmpty())

        receive("""{"type":"PURCHASE_CONFIRMATION_REQUIRED",${state("LOADING")},"productTitle":"Film","price":"49 kr"}""")
        assertEquals(listOf("purchase PURCHASE_CONFIRMATION_REQUIRED|Film|49 kr"), screen.events)

        screen.purchaseCallback!!.onPurchaseConfirmed(InProcessProgram.application)
        // Confirming reloads the movie loaded earlier.
        assertEquals("playable m1", screen.events.last())
    }

    @Test
    fun adsAndTheEndOfTheVideoAreReportedAndBadMessagesChangeNothing() {
        receive("""{"type":"AD_PROGRESS","adIsPlaying":true}""")
        // The ad flag is both stored and passed on, as the first logged event "ad true".
        assertTrue(manager.isPlayingAd())

        // Duration 0 here; together with the following check, this shows such a report does not
        // store position 30.
        receive("""{"type":"POSITION_DURATION","position":30,"duration":0,${state("CASTING")}}""")
        receive("""{"type":"SOMETHING_NEW"}""")
        receive("not json")
        receive("")
        // Position is still 0 after the zero-duration report, an unknown type, a non-JSON body and
        // an empty body.
        assertEquals(0, manager.getCastingPosition())

        receive("""{"type":"VIDEO_ENDED"}""")
        // Across all these messages the screen gets only the ad event, one status and the playable
        // null from the end of the video.
        assertEquals(listOf("ad true", "status", "playable null"), screen.events)
        // No message here carried track lists, so the subtitle and audio model reports no change.
        assertFalse(manager.getSubsAudioModel().hasChanged)
    }
}
