/*
 * Tests the home screen end to end. Each test signs in with canned JSON pages, where routes keyed
 * by a path part serve sub-pages. It starts VPStartActivity on a screen 2000dp tall and waits with
 * idleUntil for views to fill in. It then finds views by text or adapter type and clicks,
 * long-presses or scrolls them. Products come from small inline JSON templates whose guid and
 * title the assertions look for. The rows helper at the end counts only product rows whose adapter
 * holds exactly two items, which matches the two-product rows the first test builds.
 */
package app.blocks

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil
import testenv.texts
import testenv.views

/**
 * The home screen's rows lay out their products, and a section tile opens its section; a long
 * press on a continue-watching title opens its action sheet, whose labelled rows do their actions;
 * each short-clips card shows its description above its button, which opens the page its own item
 * links to; a mosaic grid that loads its products later shows its mosaic once bound again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, qualifiers = "h2000dp")
class HomeRowsTest {
    @Test
    fun rowsShowTheirProductsAndATileOpensItsSection() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // A minimal movie product. The guid and title are the only fields the assertions depend
        // on.
        fun product(id: String, title: String) =
            """{"type":"movie","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},"_links":{}}"""
        // The home page carries a section navigation with Film and Serier, followed by two list
        // blocks of two products each.
        val page = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},
          "_embedded":{"bratebex:blocks":[
          {"type":"section-navigation","id":"b3","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
            {"id":"s-film","title":"Film","href":"https://content.test.invalid/androidexo-se/film","type":"vod","name":"movies"},
            {"id":"s-serier","title":"Serier","href":"https://content.test.invalid/androidexo-se/serier","type":"vod","name":"series"}]}},
          {"type":"list","id":"b1","title":"Top picks","_embedded":{"bratebex:products":[${product("g1", "Dune")},${product("g2", "Heat")}]}},
          {"type":"list","id":"b2","title":"New","_embedded":{"bratebex:products":[${product("g3", "Alien")},${product("g4", "Brazil")}]}}]}}"""
        // The Film section page: a single Drama list of two products.
        val film = """{"_links":{},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"f1","title":"Drama","_embedded":{"bratebex:products":[${product("g5", "Solaris")},${product("g6", "Stalker")}]}}]}}"""
        // The /film route serves the section page, while the home page is the default answer.
        val canned = CannedResponses(200, page, routes = mapOf("/film" to film))
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val home = activity.findViewById<View>(R.id.fragment_container)
        // Waits until at least two product rows exist and each has laid out both of its products.
        idleUntil { rows(home).size >= 2 && rows(home).all { it.childCount == 2 } }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Film", "Serier", "Top picks", "New")))
        // Each portrait row lays out both its products side by side.
        assertTrue(rows(home).map { it.childCount }.toString(), rows(home).size >= 2 && rows(home).all { it.childCount == 2 })

        val tile = views(home).first { it is TextView && it.text == "Film" }
        // Walks up from the tile's text, starting with the text itself, to the first view with a
        // click listener, and clicks that.
        generateSequence(tile) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val frame = activity.findViewById<View>(R.id.content_frame)
        // The section opens in content_frame. The wait lasts until the Drama title shows and its
        // first row has laid out a child.
        idleUntil { texts(frame).contains("Drama") && rows(frame).firstOrNull()?.childCount ?: 0 > 0 }
        // The section's request path is the root path plus /film.
        assertTrue(canned.requests.any { it.url.encodedPath == "/androidexo-se/film" })
        assertTrue(texts(frame).toString(), texts(frame).contains("Drama"))
        assertTrue(rows(frame).first().childCount > 0)
    }

    @Test
    fun continueWatchingSheetRowsShowTheirLabelsAndDoTheirActions() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // The product carries a page link, a universal link, and a progress-delete link whose path
        // holds a {userId} placeholder.
        val film = """{"type":"movie","content":{"title":"Dune"},"system":{"guid":"g1","flags":[]},"_links":{
          "bratebex:page":{"href":"https://content.test.invalid/androidexo-se/film/dune"},
          "bratebex:universalLink":{"href":"https://watch.test.invalid/dune"},
          "bratebex:deleteProgress":{"href":"https://content.test.invalid/progress/{userId}/g1"}}}"""
        // A single continue-watching block (style watching-starred) holding Dune and a copy
        // renamed to Heat with guid g2.
        val page = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"cw","title":"Continue watching","styles":["watching-starred"],
            "_embedded":{"bratebex:products":[$film,${film.replace("Dune", "Heat").replace("g1", "g2")}]}}]}}"""
        val canned = CannedResponses(200, page)
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val home = activity.findViewById<View>(R.id.fragment_container)
        fun tapInSheet(label: String) {
            // The row lets one press a second through (by the wall clock).
            Thread.sleep(1100)
            // Waits for the continue-watching list to lay out its first tile.
            idleUntil { views(home).any { it is RecyclerView && it.adapter is ContinueWatchingAdapter && it.childCount > 0 } }
            // performLongClick returns true only when a long-click listener handled the press.
            assertTrue((views(home).first { it is RecyclerView && it.adapter is ContinueWatchingAdapter } as RecyclerView).getChildAt(0).performLongClick())
            // The sheet's labels are the TextViews in the latest dialog's window. The product
            // title and the three action labels must all be there.
            val sheet = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
            assertTrue(sheet.map { it.text.toString() }.toString(), sheet.map { it.text.toString() }.containsAll(listOf("Dune", "Remove", "Share", "More info")))
            sheet.first { it.text == label }.performClick()
        }

        tapInSheet("Share")
        // Share starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        tapInSheet("More info")
        // More info opens the product screen.
        assertEquals(VPProductActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tapInSheet("Remove")
        // Remove sends a request to the delete-progress path with u1 in place of {userId} and g1
        // as the guid.
        idleUntil { canned.requests.any { it.url.encodedPath == "/progress/u1/g1" } }
        assertTrue(canned.requests.map { it.url }.toString(), canned.requests.any { it.url.encodedPath == "/progress/u1/g1" })
    }

    @Test
    fun eachShortClipsCardOpensThePageItsItemLinksTo() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val clips = "https://content.test.invalid/androidexo-se/clips"
        // A single-static block with one item. The title is looked up below as the card's button
        // text, the description as its text, and the page link as the target.
        fun card(id: String, title: String, text: String, href: String) = """{"type":"singleStatic","id":"$id","styles":["single-static"],"_embedded":{"bratebex:statics":[
            {"id":"st-$id","title":"$title","description":"$text","_links":{"bratebex:page":{"title":"Clips","href":"$href"}}}]}}"""
        // Two cards, whose targets are the clips page and its /goals subpage.
        val page = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},"_embedded":{"bratebex:blocks":[
            ${card("s1", "See the clips", "The week's best moments", clips)},${card("s2", "See the goals", "Every goal of the round", "$clips/goals")}]}}"""
        InProcessProgram.signIn(app, CannedResponses(200, page))

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val home = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { texts(home).containsAll(listOf("See the clips", "See the goals")) }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("The week's best moments", "Every goal of the round")))
        // The second card's button, so the target checked is the second item's own link and not
        // the first one's.
        val button = views(home).first { it is TextView && it.text == "See the goals" }
        // The card's description stands above its button.
        val description = views(home).first { it is TextView && it.text == "Every goal of the round" }
        // Compares layout coordinates. The message prints both edges when the description overlaps
        // the button.
        assertTrue("${description.bottom} > ${button.top}", description.bottom <= button.top)
        button.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VPProductActivity::class.java.name, intent.component?.className)
        // The target URL travels to the product screen in the com.vp.link.extra string extra.
        assertEquals("$clips/goals", intent.getStringExtra("com.vp.link.extra"))
    }

    @Test
    fun aRecycledTileShowsNoBadgeOfTheFilmItShowedBefore() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Of a row's twelve films only the first carries a badge (its availability).
        fun product(i: Int) = """{"type":"movie","content":{"title":"Film $i"${if (i == 0) ",\"availabilityInfo\":\"Leaves Friday\"" else ""}},
            "system":{"guid":"g$i","flags":[]},"_links":{}}"""
        // A single list block of twelve products, Film 0 to Film 11.
        val page = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},"_embedded":{"bratebex:blocks":[
            {"type":"list","id":"b1","title":"Top picks","_embedded":{"bratebex:products":[${(0 until 12).joinToString(",") { product(it) }}]}}]}}"""
        InProcessProgram.signIn(app, CannedResponses(200, page))

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val home = activity.findViewById<View>(R.id.fragment_container)
        // The first portrait-product row that has laid out any tiles.
        fun row() = views(home).filterIsInstance<VPHorizontalProductRecyclerView>().firstOrNull { it.adapter is PortraitProductAdapter && it.childCount > 0 }
        idleUntil { row() != null }
        val row = row()!!
        // The positions of the tiles that show the first film's badge.
        fun badged() = (0 until row.childCount).map { row.getChildAt(it) }.filter { "Leaves Friday" in texts(it) }.map { row.getChildAdapterPosition(it) }
        // Before scrolling, only the tile at position 0 shows the badge.
        assertEquals(listOf(0), badged())
        // Swiped to its end and back, the row shows each film in a tile it recycles: only the first film's has the badge.
        for (direction in listOf(1, -1)) {
            // Scrolls 40 px at a time until the row cannot move further in this direction. Running
            // the main looper after each step lets tiles be recycled and bound again, and every
            // badge seen must still sit at position 0.
            while (row.canScrollHorizontally(direction)) {
                row.scrollBy(40 * direction, 0)
                ShadowLooper.idleMainLooper()
                assertTrue(badged().toString(), badged().all { it == 0 })
            }
        }
        // Back at the start, the badge is once more on position 0 alone.
        assertEquals(listOf(0), badged())
    }

    @Test
    fun aLazyMosaicGridBoundAgainOnceLoadedShowsItsMosaic() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        fun product(id: String) = """{"type":"movie","content":{"title":"Film $id"},"system":{"guid":"$id","flags":[]},"_links":{}}"""
        // The mosaic block's self link, which the /mosaic route answers.
        val mosaic = "https://content.test.invalid/androidexo-se/mosaic"
        // The mosaic comes without its six products, which its own link gives; sixteen rows follow it.
        val page = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},"_embedded":{"bratebex:blocks":[
            {"type":"list","id":"m","title":"Mosaic","styles":["mosaic-grid-v1"],"_links":{"self":{"href":"$mosaic"}}},
            ${(1..16).joinToString(",") { """{"type":"list","id":"b$it","title":"Row $it","_embedded":{"bratebex:products":[${product("g$it")}]}}""" }}]}}"""
        // What the mosaic's link returns: the same block id and style, now holding six products.
        val block = """{"type":"list","id":"m","styles":["mosaic-grid-v1"],"_links":{"self":{"href":"$mosaic"}},
            "_embedded":{"bratebex:products":[${(1..6).joinToString(",") { product("m$it") }}]}}"""
        InProcessProgram.signIn(app, CannedResponses(200, page, routes = mapOf("/mosaic" to block)))

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val home = activity.findViewById<View>(R.id.fragment_container)
        // The horizontal list whose product block adapter belongs to the block with id m, whatever
        // adapter type is showing it.
        fun mosaicRow() = views(home).filterIsInstance<VPHorizontalProductRecyclerView>().firstOrNull { (it.adapter as? BaseProductBlockAdapter<*>)?.block?.id == "m" }
        // Waits until the mosaic's six products have arrived in its adapter.
        idleUntil(clockStepMs = 100) { mosaicRow()?.adapter?.itemCount == 6 }
        assertEquals(6, mosaicRow()?.adapter?.itemCount)
        // Scrolled to the page's end and back, the loaded mosaic is bound again.
        val list = views(home).filterIsInstance<RecyclerView>().first { it.adapter is SectionBlockAdapter }
        // Scrolls the page 200 px at a time to its end and back, running the main looper after
        // each step. This moves the mosaic out of view and then brings it back so that it is bound
        // again.
        for (direction in listOf(1, -1)) {
            while (list.canScrollVertically(direction)) {
                list.scrollBy(0, 200 * direction)
                ShadowLooper.idleMainLooper()
            }
        }
        // After that second binding, the loaded mosaic must use MosaicGridAdapter. The message
        // prints whichever adapter it has instead.
        assertTrue(mosaicRow()?.adapter.toString(), mosaicRow()?.adapter is MosaicGridAdapter)
    }

    /** The product rows: the nested lists holding two products. */
    private fun rows(view: View) = views(view).filterIsInstance<VPHorizontalProductRecyclerView>().filter { it.adapter is BaseProductBlockAdapter<*> && it.adapter?.itemCount == 2 }
}
