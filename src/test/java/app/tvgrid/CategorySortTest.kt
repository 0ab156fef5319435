/*
 * Drives the start page's "see all" into the category screen under Robolectric, with every backend
 * answer served from canned JSON. openSeeAll signs in, taps "See all" on the start page and builds
 * the category activity from the intent that tap started. titles then reads the product order from
 * the list's adapter. The first test then picks another sort and checks the reordered list and the
 * link it fetched. The other two check that a list with only an alphabetical sort, and a list with
 * no block styles, still show their products.
 */
package app.tvgrid

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkbox.BaseProductAdapter
import app.clicks.ListSelectorFragment
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPCategoryActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.idleUntil
import testenv.views

/** A row's "see all" opens its category list, and another sort reorders the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class CategorySortTest {
    // Links on the content host, as the start page's are.
    private val base get() = LocalizationCountryManager.getContentBaseUrl() + "/androidexo-se"

    /**
     * Only the guid and the title vary, so the titles read back from the adapter are enough to
     * tell the order of the list.
     */
    private fun product(id: String, title: String) = """{"type":"movie","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},"_links":{}}"""

    @Test
    fun seeAllOpensTheListAndASortReordersIt() {
        // The active flag is true only on the sorting whose id equals active, and the products are
        // embedded in the order given. For example, category("newest", Zodiac, Amadeus) marks
        // Newest as active and lists Zodiac first.
        fun category(active: String, first: String, second: String) = """{"styles":["category"],"title":"Drama","_links":{"self":{"href":"$base/drama"},
          "bratebex:sortings":[{"id":"popular","title":"Popular","href":"$base/drama?sort=popular","active":${active == "popular"}},
            {"id":"newest","title":"Newest","href":"$base/drama?sort=newest","active":${active == "newest"}}]},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"c1","styles":["portrait"],"_links":{"self":{"href":"$base/c1"}},"_embedded":{"bratebex:products":[$first,$second]}}]}}"""
        // The newest link, $base/drama?sort=newest, contains both route keys; mapOf keeps
        // insertion order, so the sort key comes first. The home page is the 200 body for any
        // other request.
        val canned = CannedResponses(200, homePage(), routes = mapOf(
            "sort=newest" to category("newest", product("g2", "Zodiac"), product("g1", "Amadeus")),
            "/drama" to category("popular", product("g1", "Amadeus"), product("g2", "Zodiac")),
        ))
        // The first load follows the "see all" href, $base/drama, which the route answers with
        // Popular active and Amadeus first.
        val activity = openSeeAll(canned)
        val list = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { titles(list) == listOf("Amadeus", "Zodiac") }
        assertEquals(listOf("Amadeus", "Zodiac"), titles(list))

        // The cast throws if the container holds any fragment other than CategorySortingFragment,
        // so this line also checks which fragment the screen uses.
        val sorting = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as CategorySortingFragment
        sorting.binding.categorySortingButton.performClick()
        // The selector is added to the sorting fragment's child manager under that tag, and its
        // view exists only once the transaction has run, so the test waits for the view.
        idleUntil { sorting.childFragmentManager.findFragmentByTag("ListSelectorFragment")?.view != null }
        val selector = sorting.childFragmentManager.findFragmentByTag("ListSelectorFragment") as ListSelectorFragment
        val newest = views(selector.requireView()).first { it is TextView && it.text == "Newest" }
        // The "Newest" label need not be clickable itself. The walk climbs through its parents to
        // the first view with a click listener, and first throws if there is none.
        generateSequence(newest) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The newest route embeds Zodiac before Amadeus, so the swapped order shows that the list
        // was replaced by the sorted response.
        idleUntil { titles(list) == listOf("Zodiac", "Amadeus") }
        assertEquals(listOf("Zodiac", "Amadeus"), titles(list))
        // The last recorded request must carry sort=newest, tying the new order to the sort link
        // rather than to a reload of the first page.
        assertEquals("newest", canned.requests.last().url.queryParameter("sort"))
    }

    @Test
    fun aListWhoseOnlySortIsAlphabeticalShows() {
        // Here the only sorting is an active alphabetical one, so there is no other sort to pick;
        // the list must still appear in the order served.
        val category = """{"styles":["category"],"title":"Drama","_links":{"self":{"href":"$base/drama"},
          "bratebex:sortings":[{"id":"alphabetical","title":"A-Z","href":"$base/drama?sort=alphabetical","active":true}]},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"c1","styles":["portrait"],"_links":{"self":{"href":"$base/c1"}},
            "_embedded":{"bratebex:products":[${product("g1", "Amadeus")},${product("g2", "Zodiac")}]}}]}}"""
        val list = openSeeAll(CannedResponses(200, homePage(), routes = mapOf("/drama" to category))).findViewById<View>(R.id.fragment_container)
        idleUntil { titles(list) == listOf("Amadeus", "Zodiac") }
        assertEquals(listOf("Amadeus", "Zodiac"), titles(list))
    }

    @Test
    fun aListWithoutStylesShowsAsTheList() {
        // This block has neither styles nor a sortings link.
        val category = """{"styles":["category"],"title":"Drama","_links":{"self":{"href":"$base/drama"}},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"c1","_links":{"self":{"href":"$base/c1"}},
            "_embedded":{"bratebex:products":[${product("g1", "Amadeus")},${product("g2", "Zodiac")}]}}]}}"""
        val list = openSeeAll(CannedResponses(200, homePage(), routes = mapOf("/drama" to category))).findViewById<View>(R.id.fragment_container)
        idleUntil { titles(list) == listOf("Amadeus", "Zodiac") }
        assertEquals(listOf("Amadeus", "Zodiac"), titles(list))
    }

    /** A start page with one row whose "see all" links to the Drama category. */
    private fun homePage() = """{"_links":{"bratebex:root":{"href":"$base","title":"Home"}},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"b1","title":"Drama","_links":{"self":{"href":"$base/b1"},"bratebex:seeAll":{"href":"$base/drama","title":"See all"}},
           "_embedded":{"bratebex:products":[${product("g1", "Amadeus")},${product("g2", "Zodiac")}]}}]}}"""

    /** Signs in against [canned], opens the start page and taps the row's "see all"; gives the category screen it opens. */
    private fun openSeeAll(canned: CannedResponses): VPCategoryActivity {
        // Signing in with canned makes it answer every request the screens make after this point.
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        InProcessProgram.signIn(app, canned)
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the wait begins.
        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = home.findViewById<View>(R.id.fragment_container)
        idleUntil { views(homeView).any { it is TextView && it.text == "See all" } }
        views(homeView).first { it is TextView && it.text == "See all" }.performClick()
        // The click only records the started intent on the activity's shadow. The assertion checks
        // its target, and the category activity is then built from that same intent so it receives
        // the "see all" link.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(VPCategoryActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(VPCategoryActivity::class.java, intent).setup().get()
    }

    /** The titles of the products the category's list holds, in its order. */
    private fun titles(view: View) = views(view).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is BaseProductAdapter && it.childCount > 0 }
        ?.let { list -> (list.adapter as BaseProductAdapter).products.map { it.title } }
}
