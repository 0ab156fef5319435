package product.ui

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import testenv.composeRoot
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live-sports product page (the product screen of a sport event): its "Watch live" button plays
 * the event from the live edge and its "start from the beginning" button from the event's start,
 * each in the player with the page's product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class LiveSportsPageTest {

    @Test
    fun watchLivePlaysFromTheLiveEdgeAndStartFromTheBeginningFromTheEventsStart() {
        InProcessProgram.start(CannedResponses(503, "{}"))
        InProcessProgram.hostActivities()
        // A pay-per-view event, which a tap on its tile opens in the product screen.
        val event = VPProduct(JSONObject("""{"type":"sport","content":{"title":"Final"},"system":{"guid":"e1",
            "availability":{"planInfo":{"isTvodSport":true}}}}"""), "list")
        val activity = Robolectric.buildActivity(VPProductActivity::class.java,
            VPProductActivity.IntentFactory.createIntent(InProcessProgram.application, event, null)).setup().get()

        click(activity.window.decorView, "Watch live")
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(VPPlayerActivity::class.java.name, live.component?.className)
        val played = live.getParcelableExtra<VPProduct>("product.single.extra")!!
        assertEquals("e1" to -1, played.guid to played.customStartTime)

        click(activity.window.decorView, "Start from the beginning")
        assertEquals(0, shadowOf(activity).nextStartedActivity.getParcelableExtra<VPProduct>("product.single.extra")!!.customStartTime)
    }

    /** Clicks the composed node labelled [label] (its text or its content description). */
    private fun click(view: View, label: String) {
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            val labels = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            if (label in labels) return here
            return node.children.firstNotNullOfOrNull { find(it, here) }
        }
        val node = InProcessProgram.await { composeRoot(view)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, null) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
