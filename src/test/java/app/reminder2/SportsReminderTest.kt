/*
 * Exercises sport reminders against Robolectric's alarm and notification shadows. setUp clears the
 * reminder manager and store singletons and builds the manager again for this test's application.
 * event then builds a sport VPProduct whose epg start and links drive the reminder. The tests go
 * through starring in MyListManager, the alarm receiver and the boot receiver. They check the
 * store's next reminder, the next scheduled alarm, posted notifications, and whether the boot
 * receiver component is enabled.
 */
package app.reminder2

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.reminder.RoomReminderStore
import app.sync.MyListManager
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.utility.VPBootCompletedReceiver
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Starring an upcoming sports event sets a reminder; its alarm goes off five minutes
 * before the start and posts a notification that opens the app on the event.
 */
@RunWith(RobolectricTestRunner::class)
class SportsReminderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both are getters, so every read takes the shadow of the current system service.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // The manager and the store are process singletons; each test has its own application.
        ProductReminderManager.instance = null
        RoomReminderStore.instance = null
        // Both singletons were just nulled, so this builds a new manager and store and no reminder
        // from an earlier test is left.
        ProductReminderManager.getInstanceFor(app)
        // The alarm test expects a posted notification, so the notification permission is granted
        // before any test runs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * The start is written as Joda's ISO text. The self link becomes the reminder's productId, and
     * the page link is what the notification later opens.
     */
    private fun event(id: String, start: DateTime) = VPProduct(
        JSONObject(
            """{"type":"sport","content":{"title":"Match $id"},"epg":{"start":"$start"},
               "_links":{"self":{"href":"https://content.test/product/$id"},
                         "bratebex:page":{"href":"https://content.test/se/sport/$id"},
                         "bratebex:myList":{"href":"https://content.test/mylist"}}}"""
        ),
        ""
    )

    /**
     * Enabled while a reminder is pending and disabled once none is left, as the first test
     * checks.
     */
    private fun bootReceiverState() = app.packageManager.getComponentEnabledSetting(ComponentName(app, VPBootCompletedReceiver::class.java))

    private fun store() = ProductReminderManager.getInstanceFor(app)!!.reminderStore

    @Test
    fun starringAnEventSetsItsAlarmAndUnstarringDropsIt() {
        val start = DateTime.now().plusHours(2)
        val product = event("1", start)

        // Toggling an unstarred product stars it and stores a reminder under its self link.
        MyListManager.toggleMyList(product, false)

        assertTrue(product.productUserData.isStarred)
        assertEquals("https://content.test/product/1", store().loadReminder()!!.productId)
        val alarm = alarms.nextScheduledAlarm!!
        // The start is two hours away, so the alarm is set five minutes earlier, at one hour
        // fifty-five minutes from now.
        assertEquals(start.millis - TimeUnit.MINUTES.toMillis(5), alarm.triggerAtTime)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState())

        MyListManager.toggleMyList(product, false)

        assertFalse(product.productUserData.isStarred)
        assertNull(store().loadReminder())
        assertNull(alarms.nextScheduledAlarm)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState())
    }

    @Test
    fun theAlarmPostsTheDueReminderOpeningItsEventAndSetsTheNextOne() {
        // The near event starts in four and a half minutes, already inside the five-minute lead,
        // so it is due when the alarm fires; the other starts in three hours.
        val soon = ProductReminder.fromProduct(event("1", DateTime.now().plusMinutes(4).plusSeconds(30)))!!
        val later = ProductReminder.fromProduct(event("2", DateTime.now().plusHours(3)))!!
        store().saveReminder(later)
        store().saveReminder(soon)

        // Calls the receiver directly, as the fired alarm would, with an empty intent.
        AlarmScheduler.AlarmReceiver().onReceive(app, Intent())

        val posted = notifications.allNotifications.single()
        assertEquals("Match 1", shadowOf(posted).contentTitle)
        // Whole minutes left (four), plus one.
        assertEquals("Match 1 starts in 5 minutes", shadowOf(posted).contentText.toString())
        // The notification's pending intent opens the splash activity, carrying the event's page
        // link as an extra.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(VPSplashScreenActivity::class.java.name, opened.component!!.className)
        assertEquals("https://content.test/se/sport/1", opened.getStringExtra("com.vp.link.extra"))
        // The posted reminder leaves the store, the later one becomes next, and the alarm is set
        // again at its alarm time.
        assertEquals("https://content.test/product/2", store().loadReminder()!!.productId)
        assertEquals(later.alarmDateTime().millis, alarms.nextScheduledAlarm!!.triggerAtTime)
    }

    @Test
    fun afterARebootStartedEventsAreDroppedSilentlyAndTheAlarmIsSetAgain() {
        // This event started twenty minutes ago, so its alarm time has passed; after the boot it
        // is dropped without a notification.
        val started = ProductReminder.fromProduct(event("1", DateTime.now().minusMinutes(20)))!!
        val upcoming = ProductReminder.fromProduct(event("2", DateTime.now().plusDays(1)))!!
        store().saveReminder(started)
        store().saveReminder(upcoming)

        VPBootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals("https://content.test/product/2", store().loadReminder()!!.productId)
        assertEquals(upcoming.alarmDateTime().millis, alarms.nextScheduledAlarm!!.triggerAtTime)
    }
}
