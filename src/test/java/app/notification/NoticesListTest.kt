/*
 * Checks the notices list screen under Robolectric, fed from the shared UserNotificationStore
 * instead of a real inbox sync. The first test opens the list from the profiles page by clicking
 * its Compose row through semantics. It then checks that the launched intent resolves through the
 * manifest and counts the rows after a fixed measure and layout. The second test scrolls a long
 * list to see that reused rows keep their detail text. The third recreates the list activity and
 * counts report requests. Because the store outlives a test, clearNotices empties it after each
 * one.
 */
package app.notification

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.compose.sections.ProfilesFragment
import app.databinding2.NotificationRowBinding
import app.notification2.UserNotificationStore
import app.resources.ViewIds
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.fragment.usernotification.VPNotificationListActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.inbox.data.UserNotificationItem
import network.CannedResponses
import network.InProcessProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.bindings
import testenv.idleUntil
import testenv.semanticsNodes

/** In-app notices: the profiles page's "Notices" row opens the notices list, which lists the synced notices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class NoticesListTest {

    /**
     * Leftover notices would otherwise show up in the next test's list.
     */
    @After
    fun clearNotices() = UserNotificationStore.notifications.clear()

    @Test
    fun theProfilesPageOpensTheNoticesListWithTheNotices() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // The backend answers 503 to everything; these tests take their notices only from the
        // store.
        InProcessProgram.signIn(app, CannedResponses(503, "{}"))
        // As the inbox sync (UserNotificationFragment) leaves them: two notices and one of a type the list does not take.
        UserNotificationStore.notifications += listOf(
            notice("n1", "New season", "notification-cta-info"),
            notice("n2", "Your rental ends soon", "notification-cta-exp"),
            notice("n3", "Maintenance", "tech"),
        )

        val start = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        // The profiles page pushed on the home screen as the categories page pushes it (DispatchingLambda).
        start.pushFragment(R.id.content_frame, ProfilesFragment(), null)
        // The Compose row is found through merged semantics, polling with 100 ms clock steps until
        // the profiles page has composed it.
        val notices = InProcessProgram.await(clockStepMs = 100) { clickable(start.window.decorView, "Notices") }
        // Runs the row's click action directly, as an accessibility service would trigger it.
        notices.config[SemanticsActions.OnClick].action!!.invoke()

        val opened = shadowOf(start).nextStartedActivity
        assertEquals(VPNotificationListActivity::class.java.name, opened.component?.className)
        // Android knows the screen (the manifest registers it).
        assertEquals(VPNotificationListActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        // The list activity is built from the captured intent, so it sees the same extras a real
        // launch would.
        val list = Robolectric.buildActivity(VPNotificationListActivity::class.java, opened).setup().get()
            .findViewById<RecyclerView>(ViewIds.notification_list)
        // A RecyclerView lays out children only once it has a size; 1080 by 1920 is enough for
        // these two rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, list.visibility)
        // Two rows for the three stored notices.
        assertEquals(2, list.childCount)
    }

    @Test
    fun rowsScrolledPastASharedNoticeShowTheirText() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        InProcessProgram.signIn(app, CannedResponses(503, "{}"))
        // A share notice on top of many plain ones, so its row is reused for a plain one.
        UserNotificationStore.notifications += notice("s1", "Share Bratebex", "notification-cta-exp-share")
        // Forty plain notices follow, making the list longer than the viewport.
        UserNotificationStore.notifications += (1..40).map { notice("n$it", "Notice $it", "notification-cta-info") }

        val list = Robolectric.buildActivity(VPNotificationListActivity::class.java).setup().get()
            .findViewById<RecyclerView>(ViewIds.notification_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The user scrolls down to the end of the list.
        while (list.canScrollVertically(1)) list.scrollBy(0, 100)

        // The data bindings of the rows that are laid out after scrolling.
        val rows = bindings(list).filterIsInstance<NotificationRowBinding>()
        // Finding n40 among them shows that the scroll reached the end.
        assertTrue(rows.any { it.notification?.id == "n40" })
        // Every bound row, including any row reused from the share notice, shows its detail text.
        assertEquals(rows.map { View.VISIBLE }, rows.map { it.detailText.visibility })
    }

    @Test
    fun anUnviewedNoticeIsReportedOnceWhenTheListIsRecreated() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val backend = CannedResponses(200, "{}")
        InProcessProgram.signIn(app, backend)
        // A report URL is given so that this notice's reporting reaches the canned backend.
        UserNotificationStore.notifications += notice("n1", "New season", "notification-cta-info")
            .apply { templatedReportingUrl = "https://report.test/notices/n1" }

        // The user turns the device while the list shows.
        Robolectric.buildActivity(VPNotificationListActivity::class.java).setup().recreate()
        // Counts only requests to the report host, ignoring other calls the signed-in app makes.
        fun reports() = backend.requests.count { it.url.host == "report.test" }
        // Idles for up to 2000 ms waiting for a second report; the wait is expected to run out and
        // return false.
        assertFalse(idleUntil(2_000) { reports() > 1 })
        // Exactly one report across the first activity and the recreated one.
        assertEquals(1, reports())
    }

    /**
     * Notices with no actions and a body built from the title.
     */
    private fun notice(id: String, title: String, type: String) =
        UserNotificationItem(id, title, "Body of $title", null, type, emptyList(), state = 200)

    /** The clickable Compose node showing [text], as an accessibility service finds it. */
    private fun clickable(view: View, text: String): SemanticsNode? = semanticsNodes(view, merged = true).firstOrNull { node ->
        node.config.contains(SemanticsActions.OnClick) &&
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }
}
