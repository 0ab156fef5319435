package product.ui

import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.R
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.player.PlayerFragment
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.vc2.utility.BratebexApplication
import testenv.clickLabelled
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
@Config(application = BratebexApplication::class)
class LiveSportsPageTest {

    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()

    @Before
    fun signIn() = InProcessProgram.signIn(app, CannedResponses(503, "{}"))

    @Test
    fun watchLivePlaysFromTheLiveEdgeAndStartFromTheBeginningFromTheEventsStart() {
        // A pay-per-view event, which a tap on its tile opens in the product screen.
        val event = VPProduct(JSONObject("""{"type":"sport","content":{"title":"Final"},"system":{"guid":"e1",
            "availability":{"planInfo":{"isTvodSport":true}}}}"""), "list")
        val activity = Robolectric.buildActivity(VPProductActivity::class.java,
            VPProductActivity.IntentFactory.createIntent(app, event, null)).setup().get()

        clickLabelled(activity.window.decorView, "Watch live")
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(VPPlayerActivity::class.java.name, live.component?.className)
        val played = live.getParcelableExtra<VPProduct>("product.single.extra")!!
        assertEquals("e1" to -1, played.guid to played.customStartTime)

        clickLabelled(activity.window.decorView, "Start from the beginning")
        assertEquals(0, shadowOf(activity).nextStartedActivity.getParcelableExtra<VPProduct>("product.single.extra")!!.customStartTime)
    }

    @Test
    fun watchLiveOnTheLiveEventsPagePlaysTheEventsStream() {
        // A sport event on now, whose authorized playback opens its live-sports page (PlaybackStarter).
        val event = VPProduct(JSONObject("""{"type":"sport","content":{"title":"Derby Day"},"system":{"guid":"d1","flags":[]},"_links":{},
            "epg":{"start":"2020-01-01T18:00:00.000Z","end":"2099-01-01T20:00:00.000Z"}}"""), "list")
        val page = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, event)
            .putExtra("intent.extra.auth.result", """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/d1.m3u8"}}}""")).setup().get()

        clickLabelled(page.window.decorView, "Watch live")
        val player = Robolectric.buildActivity(VPPlayerActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val fragment = player.supportFragmentManager.findFragmentByTag(player.getString(R.string.tag_fragment_player)) as PlayerFragment
        // The player plays the event with the authorization that opened its page.
        assertEquals("https://cdn.test/d1.m3u8", fragment.playbackSession?.authorizationResponse?.playlistUrl)
        assertEquals("d1", fragment.playbackSession?.product?.guid)
    }
}
