/*
 * Follows one notice from its inbox row to its share intent under Robolectric. The test starts the
 * in-process program against a backend that answers 200 and signs in user u1. It binds the item
 * through NotificationAdapter in a plain activity and clicks the row. The click must mark the item
 * viewed and start the notification dialog activity. That activity is then built from the captured
 * intent and its positive button is clicked; the resulting chooser and the report request to the
 * backend are checked.
 */
package app.notification

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile5.UserSession
import com.bratebex.android.vc2.dialog.VPUserNotificationDialogActivity
import com.bratebex.network.features.inbox.data.CallToActionItem
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** In-app notices: a notice in the inbox opens as a dialog, whose buttons run the notice's call-to-action. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class CallToActionTest {

    /**
     * Each notice built here has id n1, the share type, an unviewed state and a report template
     * whose ctaId is filled from the action used.
     */
    private fun notice(vararg actions: CallToActionItem) = UserNotificationItem(
        "n1", "Tell a friend", "Share the app", null, "notification-cta-exp-share", actions.toList(),
        UserNotificationItem.STATE_NOT_VIEWED, templatedReportingUrl = "https://inbox.test/report{?ctaId}",
    )

    @Test
    fun aSharedNoticeOpensAsADialogWhoseButtonSendsTheLink() {
        val backend = CannedResponses(200, "{}")
        InProcessProgram.start(backend)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "token-1"))
        // Action c1 has a link template whose cid the test expects to be filled with the user id,
        // plus a text and a subject for the share.
        val share = CallToActionItem("c1", "share", "https://app.test/invite{?cid}", "Share", "Come and watch", "An invitation")
        val item = notice(share)

        // The inbox row, as the list's adapter builds and binds it.
        val inbox = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = NotificationAdapter(arrayListOf(item))
        // The holder is created against a RecyclerView with a layout manager, as the list would
        // provide, and is then bound to position 0.
        val row = adapter.onCreateViewHolder(RecyclerView(inbox).apply { layoutManager = LinearLayoutManager(inbox) }, 0)
        adapter.onBindViewHolder(row, 0)
        row.itemView.performClick()

        assertEquals(UserNotificationItem.STATE_VIEWED, item.state)
        // Robolectric records the intent instead of starting it; the intent is replayed below to
        // build the dialog activity.
        val opened = shadowOf(inbox).nextStartedActivity
        assertEquals(VPUserNotificationDialogActivity::class.java.name, opened.component!!.className)

        val dialogScreen = Robolectric.buildActivity(VPUserNotificationDialogActivity::class.java, opened).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so that work posted by the button click runs before the chooser
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(dialogScreen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the action's text, a blank line, and then the link with cid expanded
        // to the user id u1.
        assertEquals("Come and watch\n\nhttps://app.test/invite?cid=u1", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("An invitation", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The action used is reported to the inbox.
        InProcessProgram.await { backend.requests.firstOrNull() }
        // Exactly one request: the report template with ctaId expanded to the id of the action
        // used, c1.
        assertEquals("https://inbox.test/report?ctaId=c1", backend.requests.single().url.toString())
    }
}
