package app.evbevia

import android.app.AlarmManager
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.evbevia.ui.EvbeViaFragment
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem
import network.InProcessProgram
import network.CannedResponses
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testenv.idleUntil

/** Service-message banner: a page's message link is fetched, the supported messages shown, and the link polled again. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class ServiceMessageBannerTest {

    private val messages = """{"data":{"refreshIntervalSeconds":10},"embedded":{"notifications":[
        {"data":{"id":"m1","text":"Playback problems","messageType":"techError"},"links":{"messageLink":{"href":"https://status.test"}}},
        {"data":{"id":"m2","text":"Something else","messageType":"marketing"}}]}}"""

    private lateinit var screen: ActivityController<FragmentActivity>

    /** The local broadcast bus outlives a test: the banner leaves it as its screen closes. */
    @After
    fun closeTheScreen() {
        screen.pause().stop().destroy()
    }

    private fun bannerOnScreen(): Pair<FragmentActivity, EvbeViaFragment> {
        InProcessProgram.start(CannedResponses(404, ""))
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val banner = EvbeViaFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, banner).commitNow()
        // With no message yet, the first load ends at once and leaves the banner hidden.
        idleUntil { shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm != null }
        return activity to banner
    }

    @Test
    fun aPagesMessagesAreFetchedShownAndPolled() {
        val (activity, banner) = bannerOnScreen()
        assertEquals(View.GONE, banner.requireView().visibility)

        val backend = CannedResponses(200, messages).also { InProcessProgram.answer = it }
        val sent = System.currentTimeMillis()
        EvbeViaReceiver.publishNotifications(activity, "https://api.test/technotifier", emptyList<VPEvbeViaItem>())
        idleUntil { banner.adapter.items.isNotEmpty() }

        assertEquals(setOf("GET https://api.test/technotifier"), backend.requests.map { it.method + " " + it.url }.toSet())
        assertEquals(listOf("m1"), banner.adapter.items.map { (it as VPEvbeViaItem).id })
        assertEquals(View.VISIBLE, banner.requireView().visibility)
        // The next poll comes after the answer's interval, raised to at least 30 s.
        val poll = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertTrue(poll.triggerAtTime - sent in 30_000L..31_000L)

        // The poll asks the same link again.
        val asked = backend.requests.size
        banner.busReceiver.onReceive(activity, EvbeViaReceiver.pollIntent)
        idleUntil { backend.requests.size > asked }
        assertEquals("https://api.test/technotifier", backend.requests.last().url.toString())
    }

    @Test
    fun onlyTheBannerActionWithAMessageOrPollReachesTheBanner() {
        val (activity, banner) = bannerOnScreen()
        val backend = CannedResponses(200, messages).also { InProcessProgram.answer = it }

        banner.busReceiver.onReceive(activity, Intent("EVBEVIA_ACTION"))
        banner.busReceiver.onReceive(activity, Intent("OTHER_ACTION").putExtra("EVBEVIA_URL_POLL_FLAG", true))
        // A poll before any message has nothing to ask for.
        banner.busReceiver.onReceive(activity, EvbeViaReceiver.pollIntent)
        idleUntil(3_000) { false }
        assertEquals(0, backend.requests.size)
    }
}
