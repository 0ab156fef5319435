package product.ui

import android.Manifest
import android.app.NotificationManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.reminder.RoomReminderStore
import app.reminder2.ProductReminderManager
import com.bratebex.android.R
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import network.CannedResponses
import network.InProcessProgram
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The sports sheet a tap on a sports event opens: an event on air offers "Watch live",
 * which authorizes it for the player; a coming one offers a reminder, whose notification fires
 * in the five minutes before the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class SportSheetTest {

    private fun event(id: String, start: DateTime, end: DateTime) = VPProduct(JSONObject(
        """{"type":"sport","content":{"title":"Match $id"},"system":{"guid":"e$id","availability":{"end":"${end.plusDays(7)}"}},
           "epg":{"start":"$start","end":"$end"},"user":{"starred":false},
           "_links":{"self":{"href":"https://content.test/product/$id"},"bratebex:page":{"href":"https://content.test/se/sport/$id"},
                     "bratebex:myList":{"href":"https://content.test/mylist"}}}"""), "list")

    @Test
    fun anEventOnAirIsWatchedLiveAndAComingOneIsReminded() {
        InProcessProgram.start(CannedResponses(200, "{}"))
        val app = InProcessProgram.application
        ProductReminderManager.instance = null
        RoomReminderStore.instance = null
        ProductReminderManager.getInstanceFor(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = LiveSportsProductFragment()
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()

        page.onProductSelected(event("1", DateTime.now().minusMinutes(30), DateTime.now().plusHours(1)), null)
        val live = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.sport_play_button)
        assertEquals("Watch live", live.text.toString())
        live.performClick()
        assertEquals(VPAuthorizeActivity::class.java.name, shadowOf(host).nextStartedActivityForResult.intent.component?.className)

        page.resetPlaybackState(true)
        val start = DateTime.now().plusMinutes(4).plusSeconds(30)
        page.onProductSelected(event("2", start, start.plusHours(2)), null)
        // Within five minutes of the start, the reminder is due at once.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.sport_add_reminder_button).performClick()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Match 2", shadowOf(posted).contentTitle)
    }
}
