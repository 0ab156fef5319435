package product.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live-sports product page: "watch live" plays the event from the live edge and "start
 * from the beginning" from the event's start, each in the player with the page's product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class LiveSportsPageTest {

    @Test
    fun watchLivePlaysFromTheLiveEdgeAndStartFromTheBeginningFromTheEventsStart() {
        InProcessProgram.start(CannedResponses(503, "{}"))
        // The event as the sports block's parser reads it.
        val event = VPProduct(JSONObject("""{"type":"sport","content":{"title":"Final"},"system":{"guid":"e1"}}"""), "list")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = LiveSportsProductFragment().apply { arguments = bundleOf("bundle.product" to event) }
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()

        page.onWatchLiveClicked()
        val live = shadowOf(host).nextStartedActivity
        assertEquals(VPPlayerActivity::class.java.name, live.component?.className)
        val played = live.getParcelableExtra<VPProduct>("product.single.extra")!!
        assertEquals("e1" to -1, played.guid to played.customStartTime)

        page.onStartFromBeginningClicked()
        assertEquals(0, shadowOf(host).nextStartedActivity.getParcelableExtra<VPProduct>("product.single.extra")!!.customStartTime)
    }
}
