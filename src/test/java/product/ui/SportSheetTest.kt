/*
 * Drives a sport section's page that lists two events: one began half an hour ago and one starts
 * in four and a half minutes. A tap on the first event's row opens a dialog with its start and end
 * times and a Watch live button, which starts the authorize activity for a result. A tap on the
 * second event's row opens a dialog whose reminder button posts a notification at once. Setup runs
 * in a fixed order before the page is built: program start, then country and user session, then
 * hosted activities, then cleared reminder singletons and the notification permission.
 */
package product.ui

import android.Manifest
import android.app.NotificationManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.blocks.SportListAdapter
import app.country.CountryProvider
import app.profile5.UserSession
import app.reminder.RoomReminderStore
import app.reminder2.ProductReminderManager
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testenv.views

/**
 * A sports page (a sport section's page, as PageIntentFactory opens it in the product screen with
 * its self link) lays out its events; a tap on an event on air opens its sheet, whose "Watch live"
 * authorizes it for the player; a tap on a coming one offers a reminder, whose notification fires
 * in the five minutes before the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class SportSheetTest {

    /**
     * The availability end is a week after the event's end, so neither event runs out during the
     * test. The epg start and end hold the times that the sheet shows.
     */
    private fun event(id: String, start: DateTime, end: DateTime) =
        """{"type":"sport","content":{"title":"Match $id"},"system":{"guid":"e$id","flags":[],"availability":{"end":"${end.plusDays(7)}"}},
           "epg":{"start":"$start","end":"$end"},"user":{"starred":false},
           "_links":{"self":{"href":"https://content.test/product/$id"},"bratebex:page":{"href":"https://content.test/se/sport/$id"},
                     "bratebex:myList":{"href":"https://content.test/mylist"}}}"""

    @Test
    fun anEventOnAirIsWatchedLiveAndAComingOneIsReminded() {
        val link = "/androidexo-se/sport/premier-league"
        // Four and a half minutes ahead puts the start inside the five-minute window, so the
        // reminder is due at once. The extra 30 seconds keep the start from passing while the test
        // runs.
        val start = DateTime.now().plusMinutes(4).plusSeconds(30)
        // Started 30 minutes ago and lasting 90, so this event is on air for the whole test.
        val liveStart = DateTime.now().minusMinutes(30)
        val page = """{"pageType":"article","title":"Premier League","sectionId":"sport","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"article",
            "content":{"title":"Premier League"},"system":{"guid":"pl","flags":[]},"_links":{"self":{"href":"$link"}}}}},
            {"type":"list","styles":["sport-list"],"title":"Matches","_links":{"self":{"href":"https://content.test/matches"}},
             "_embedded":{"bratebex:products":[${event("1", liveStart, liveStart.plusMinutes(90))},${event("2", start, start.plusHours(2))}]}}]}}"""
        InProcessProgram.start(CannedResponses(200, "{}", routes = mapOf(link to page)))
        val app = InProcessProgram.application
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
        InProcessProgram.hostActivities()
        // Both reminder singletons are cleared first, so getInstanceFor(app) is called with
        // neither of them set.
        ProductReminderManager.instance = null
        RoomReminderStore.instance = null
        ProductReminderManager.getInstanceFor(app)
        // The reminder's notification needs this grant, because POST_NOTIFICATIONS is a runtime
        // permission on Android 13 and later.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(VPProductActivity::class.java,
            VPProductActivity.newIntent(app, link).putExtra("intent.extra.selflink", link)).setup().get()

        // Polls until the sport list has laid out more than one row, so that indexes 0 and 1 both
        // exist. Row 0 is taken as the live event and row 1 as the coming one.
        fun row(index: Int) = InProcessProgram.await {
            views(activity.window.decorView).filterIsInstance<RecyclerView>()
                .firstOrNull { it.adapter is SportListAdapter && it.childCount > 1 }?.getChildAt(index)
        }
        row(0).performClick()
        // The sheet shows the event's start, then its end.
        val times = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.sport_start_time).text.toString()
        // Only the end of the text is checked: both times in HH.mm form, joined by two spaces, a
        // dash and two spaces, such as "18.30  -  20.00".
        assertTrue(times, times.endsWith("${liveStart.toString("HH.mm")}  -  ${liveStart.plusMinutes(90).toString("HH.mm")}"))
        val live = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.sport_play_button)
        assertEquals("Watch live", live.text.toString())
        live.performClick()
        // Watch live starts the authorize activity for a result, not the player directly.
        assertEquals(VPAuthorizeActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)

        row(1).performClick()
        // Within five minutes of the start, the reminder is due at once.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.sport_add_reminder_button).performClick()
        // single() fails unless exactly one notification was posted, so the reminder must fire
        // once and only once.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Match 2", shadowOf(posted).contentTitle)
    }
}
