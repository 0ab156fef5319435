/*
 * Each test signs in against canned answers that return a single product page for every request.
 * It then opens VPProductActivity for a content link and waits until content_frame shows the title
 * before asserting. The tests cover the fragment shown and the URL it requested, a block that has
 * no type, the availability text in the header, and a series page whose last list block only shows
 * after a scroll. titlePage builds a one-block page and splices the caller's text into the
 * product's system object.
 */
package com.bratebex.android.vc2.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.productpage.ProductPageAdapter
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import network.CannedResponses
import network.InProcessProgram
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.ui.ProductFragment
import testenv.idleUntil
import testenv.texts
import testenv.views

/**
 * The title page opens for a product link, loads the product page behind it and shows
 * the product's title from the backend's answer; its header shows the title's availability
 * only when the title has one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ProductPageTest {
    @Test
    fun titlePageShowsTheProductOfItsLink() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // A content path: the page link puts it behind the content base URL.
        val link = "/androidexo-se/film/the-long-way"
        val page = """{"pageType":"product","title":"The Long Way","sectionId":"film",
          "_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"The Long Way"},
              "system":{"guid":"g-the-long-way","flags":[]},
              "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"}}}}}]}}"""
        val canned = CannedResponses(200, page)
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(
            VPProductActivity::class.java, VPProductActivity.newIntent(app, link),
        ).setup().get()
        val root = activity.findViewById<View>(R.id.content_frame)
        idleUntil { texts(root).contains("The Long Way") }

        // The content frame holds a ProductFragment, not some other fragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is ProductFragment)
        val urls = canned.requests.map { it.url.toString() }
        // The first argument is the failure message, so a miss prints every URL that was sent. The
        // page request must start with the content base URL followed by the link.
        assertTrue(urls.toString(), urls.any { it.startsWith(LocalizationCountryManager.getContentBaseUrl() + link) })
        assertTrue(texts(root).toString(), texts(root).contains("The Long Way"))
    }

    @Test
    fun aBlockWithoutATypeLeavesTheTitlePageShown() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val link = "/androidexo-se/film/quiet-harbour"
        // The second block has styles and a title but no type field. The test only requires that
        // the product's title is still shown beside it.
        val page = """{"pageType":"product","title":"Quiet Harbour","sectionId":"film","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"movie",
            "content":{"title":"Quiet Harbour"},"system":{"guid":"g-quiet-harbour","flags":[]},
            "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"}}}}},
            {"styles":["buttons"],"title":"Extras"}]}}"""
        InProcessProgram.signIn(app, CannedResponses(200, page))
        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        val root = activity.findViewById<View>(R.id.content_frame)
        idleUntil { texts(root).contains("Quiet Harbour") }
        assertTrue(texts(root).toString(), texts(root).contains("Quiet Harbour"))
    }

    @Test
    fun headerShowsAvailabilityOnlyWhenTheTitleHasOne() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // A series with no availability, and a film that leaves in three days.
        val series = titlePage(app, "/androidexo-se/serier/cold-coast", "series", "Cold Coast", "")
        assertFalse(texts(series).toString(), texts(series).any { it.contains("more.then.enough") })
        // A film with no availability is not leaving: its header tells no time left.
        val open = titlePage(app, "/androidexo-se/film/open-sky", "movie", "Open Sky", "")
        assertFalse(texts(open).toString(), texts(open).any { it.contains("left") })
        // The spliced text starts with a comma so that it follows flags inside the system object.
        // The end is three days and two hours away, so the time left still stays above three whole
        // days while the page loads, which is what the 3 days left text expects.
        val film = titlePage(app, "/androidexo-se/film/northern-lights", "movie", "Northern Lights",
            ""","availability":{"end":"${DateTime.now().plusDays(3).plusHours(2)}"}""")
        assertTrue(texts(film).toString(), texts(film).contains("3 days left"))
    }

    @Test
    fun aSeriesWithSeasonsAndARelatedBlockShowsItsListBlock() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // A series with a season of two episodes, a promoted title and a list of similar titles.
        val link = "/androidexo-se/serier/cold-coast"
        // This builds a minimal product whose title is Title plus the guid and whose self link
        // ends with the guid.
        fun product(guid: String, type: String) = """{"type":"$type","content":{"title":"Title $guid"},
          "system":{"guid":"$guid","flags":[]},"_links":{"self":{"href":"/androidexo-se/$guid"}}}"""
        // The blocks come in order: the series itself, a season list of e1 and e2, a promo of p1,
        // and the similar list of m1 and m2. The last one is the block the test scrolls to.
        val page = """{"pageType":"product","title":"Cold Coast","sectionId":"series","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[
            {"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"series","content":{"title":"Cold Coast"},
              "system":{"guid":"cold-coast","flags":[]},"_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"}}}}},
            {"type":"season-list","id":"s1","title":"1","activeSeasonNumber":1,"styles":[],
              "_embedded":{"bratebex:products":[${product("e1", "episode")},${product("e2", "episode")}]}},
            {"type":"singleProductPromo","id":"promo","title":"Promoted","styles":[],"_embedded":{"bratebex:products":[${product("p1", "movie")}]}},
            {"type":"list","id":"similar","title":"More like this","styles":[],
              "_embedded":{"bratebex:products":[${product("m1", "movie")},${product("m2", "movie")}]}}]}}"""
        InProcessProgram.signIn(app, CannedResponses(200, page))

        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        val root = activity.findViewById<View>(R.id.content_frame)
        idleUntil { texts(root).contains("Cold Coast") }
        // This picks the page's own rows by their ProductPageAdapter, not the nested lists inside
        // them.
        val rows = views(root).filterIsInstance<RecyclerView>().first { it.adapter is ProductPageAdapter }
        // The user scrolls down to the last row.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        // A RecyclerView only lays out rows near the visible range, so the last block's title is
        // awaited after the scroll.
        idleUntil { texts(root).contains("More like this") }
        assertTrue(texts(root).toString(), texts(root).contains("More like this"))
    }

    /** Opens the title page of a [type] titled [title], whose system part adds [system]. */
    private fun titlePage(app: BratebexApplication, link: String, type: String, title: String, system: String): View {
        // The guid is the title itself, and the caller's system text is spliced in right after
        // flags.
        val page = """{"pageType":"product","title":"$title","sectionId":"$type","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"$type",
            "content":{"title":"$title"},"system":{"guid":"$title","flags":[]$system},
            "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"}}}}}]}}"""
        // Each call installs fresh canned answers for its own page, so the three pages of one test
        // do not share a backend.
        InProcessProgram.signIn(app, CannedResponses(200, page))
        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        val root = activity.findViewById<View>(R.id.content_frame)
        // This returns only once the title shows, so the callers read the texts of a loaded page.
        idleUntil { texts(root).contains(title) }
        return root
    }
}
