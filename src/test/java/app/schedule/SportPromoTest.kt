/*
 * Starts VPStartActivity with a canned start page whose primary navigation has a sport entry, and
 * routes the sport page and the stream service to their own canned bodies. It then selects the
 * sport tab and follows the promo row through the stream request's path and query, and the view
 * holder's posterUri and logoUri. Finally it checks that a PlayerView is laid out in the holder's
 * player container before and after the row is scrolled away and back.
 */
package app.schedule

import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import app.blocks.SportLivePlayerAdapter
import androidx.media3.ui.PlayerView
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil
import testenv.views

/** The sports tab shows its live promo, asks for the promo's stream as a mobile Android device and plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class SportPromoTest {
    /**
     * Used as the navigation entry's id; the tab's menu item id is derived from it.
     */
    private val sportId = "8e5febf0-d4e0-11e2-8b8b-0800200c9a66"

    @Test
    fun thePromoAsksForItsStreamAndPlaysIt() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val start = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:primaryNavigation":[{"id":"$sportId","title":"Sport","href":"https://content.test.invalid/androidexo-se/sport","type":"sport","name":"sport","active":true}]},
          "_embedded":{"bratebex:blocks":[]}}"""
        // The stream link is a URI template, and expanding it puts deviceName, deviceType,
        // deviceKey and cse into the query.
        fun event(id: String, title: String) = """{"type":"sport","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},
            "_links":{"bratebex:templatedStream":{"href":"https://stream.test.invalid/$id{?deviceName,deviceType,deviceKey,cse}"}}}"""
        val sport = """{"_links":{},"_embedded":{"bratebex:blocks":[{"type":"list","id":"p1","styles":["sport-live-player"],
            "_embedded":{"bratebex:products":[${event("e1", "Derby")},${event("e2", "Final")}]}}]}}"""
        val stream = """{"_links":{"bratebex:widevineLicense":{"href":"https://drm.test/license"},
            "bratebex:encryptedPlaylist":null,"bratebex:playlist":{"href":"https://cdn.test/live.m3u8"},"bratebex:media":null}}"""
        // Requests whose path matches "/sport" get the sport page, and requests to the stream host
        // get the stream answer; all others get the start page.
        val canned = CannedResponses(200, start, routes = mapOf("/sport" to sport, "stream.test.invalid" to stream))
        InProcessProgram.signIn(app, canned)
        // The stream service's Retrofit is built on the program's base client.
        InProcessProgram.answerAllRequestsOf(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        idleUntil { nav.menu.size() > 0 }
        // The bottom navigation's item ids are the section ids' hashCodes, so this selects the
        // sport tab.
        nav.selectedItemId = sportId.hashCode()
        // Takes a copy of the recorded requests before searching, then waits for the first request
        // to the stream host.
        val request = InProcessProgram.await { canned.requests.toList().firstOrNull { it.url.host == "stream.test.invalid" } }.url
        assertEquals("https://stream.test.invalid/e1", request.toString().substringBefore("?"))
        // The first product, e1, is the one whose stream is requested; deviceKey is not checked.
        assertEquals(listOf("Android", "Mobile", "false"), listOf("deviceName", "deviceType", "cse").map(request::queryParameter))

        // The promo's player is given the stream's playlist and licence.
        val row = InProcessProgram.await { views(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is SportLivePlayerAdapter } }
        // The cast gives null while position 0 is not bound, so the waits around it keep polling.
        fun promo() = row.findViewHolderForAdapterPosition(0) as? SportLivePlayerAdapter.SportViewHolder
        // Waits until the holder has the stream's result.
        val promo = InProcessProgram.await { promo()?.takeIf { h -> h.posterUri != null } }
        assertEquals("https://cdn.test/live.m3u8", promo.posterUri.toString())
        assertEquals("https://drm.test/license", promo.logoUri.toString())

        // While the row shows, the player's view plays in it at the row's size; scrolled away and back, it plays on.
        fun video() = InProcessProgram.await { promo()?.binding?.playerContainer?.let { views(it) }?.filterIsInstance<PlayerView>()?.firstOrNull { it.height > 0 } }
        // Waits for a PlayerView with a non-zero height inside the holder's player container.
        video()
        row.scrollToPosition(1)
        // Waits until the second item is attached and the promo's view is detached, so the promo
        // really left the window.
        InProcessProgram.await { row.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.isAttachedToWindow && !promo.itemView.isAttachedToWindow } }
        row.scrollToPosition(0)
        // The same wait must succeed again once the promo is back on screen.
        video()
    }
}
