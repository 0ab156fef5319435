/*
 * Drives the start page into its Store section against canned backend pages and checks the rentals
 * header. Each test goes through openStore, which signs in, taps the Store section and waits for
 * the header's visible button. The first test taps that button, waits for the genre selector to
 * list the store page's category filters, taps Drama, and follows the started intent into a
 * category activity until the Drama page is requested. The second test feeds the section an OK
 * activity result and checks that the list still has two children and the header button is still
 * shown. home, store and product build the JSON pages, and base ties their links to the content
 * host.
 */
package app.schedule

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.clicks.ListSelectorFragment
import app.util2.LoadState
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPCategoryActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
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
import testenv.idleUntil
import testenv.views

/** The store's rentals header: "Genres and themes" opens the store's genre selector, and a chosen genre opens and loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, qualifiers = "h2000dp")
class StoreSectionTest {
    // Links on the content host, as the start page's are.
    private val base get() = LocalizationCountryManager.getContentBaseUrl() + "/androidexo-se"

    @Test
    fun theHeaderButtonOpensTheGenresAndAGenreLoads() {
        // The Drama page has no blocks; the test only needs it to be answered when the category
        // activity asks for /store/drama.
        val drama = """{"styles":["category"],"title":"Drama","_links":{"self":{"href":"$base/store/drama"}},"_embedded":{"bratebex:blocks":[]}}"""
        // home() is the start page, /store answers with the store page and /store/drama with the
        // genre page.
        val canned = CannedResponses(200, home(), routes = mapOf("/store/drama" to drama, "/store" to store()))
        val activity = openStore(canned)
        val frame = activity.findViewById<View>(R.id.content_frame)
        // The cast fails the test if openStore left any fragment other than the store section in
        // content_frame.
        val storeSection = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as StoreSectionFragment
        // openStore has already waited for this button, so the !! holds.
        headerButton(frame)!!.performClick()
        // The selector is added to the store section's own child fragment manager; waiting for a
        // Comedy row means its list is filled, not just attached.
        idleUntil { storeSection.childFragmentManager.findFragmentByTag("ListSelectorFragment")?.view?.let { v -> views(v).any { it is TextView && it.text == "Comedy" } } == true }
        val selector = storeSection.childFragmentManager.findFragmentByTag("ListSelectorFragment") as ListSelectorFragment
        // Both titles from store()'s categoryFilters must appear as text rows.
        assertTrue(views(selector.requireView()).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf("Drama", "Comedy")))

        // click climbs from the label to the first ancestor with a click listener, because the row
        // takes the tap, not its TextView.
        click(views(selector.requireView()).first { it is TextView && it.text == "Drama" })
        // nextStartedActivity removes what it returns, so the first non-null intent is kept in
        // intent, whether it is found here or during the wait below.
        var intent = shadowOf(activity).nextStartedActivity
        idleUntil { intent != null || shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(VPCategoryActivity::class.java.name, intent!!.component?.className)
        // The category activity is built from the captured intent, and the genre's page is
        // requested from there.
        Robolectric.buildActivity(VPCategoryActivity::class.java, intent).setup()
        idleUntil { canned.requests.any { it.url.encodedPath.endsWith("/store/drama") } }
        // If the assertion fails, its message lists every URL that was requested.
        assertTrue(canned.requests.map { it.url }.toString(), canned.requests.any { it.url.encodedPath.endsWith("/store/drama") })
    }

    @Test
    fun theHeaderStaysWhenTheStoreLoadsAgain() {
        // Only /store is routed, because this test never opens a genre.
        val activity = openStore(CannedResponses(200, home(), routes = mapOf("/store" to store())))
        val frame = activity.findViewById<View>(R.id.content_frame)
        val storeSection = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as StoreSectionFragment
        // The header and the rentals.
        val list = storeSection.recyclerView!!
        assertEquals(2, list.childCount)
        // The relogin screen answers OK, and the store loads its page again.
        storeSection.onActivityResult(69, Activity.RESULT_OK, null)
        // Waiting on loadState makes sure the reload has finished before the layout is checked.
        idleUntil { storeSection.loadState == LoadState.SUCCESSFUL }
        list.requestLayout()
        // The wait passes only after the requested layout pass has run (isLayoutRequested is
        // false) and the list again has the header and rentals rows.
        idleUntil(clockStepMs = 50) { !list.isLayoutRequested && list.childCount == 2 }
        assertEquals(2, list.childCount)
        // The header's button must still be shown after the reload, not just the row count.
        assertTrue(headerButton(frame) != null)
    }

    /**
     * The navigation block's Store section (type store) is the entry that openStore taps by its
     * title.
     */
    private fun home() = """{"_links":{"bratebex:root":{"href":"$base","title":"Home"}},"_embedded":{"bratebex:blocks":[
          {"type":"section-navigation","id":"b1","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
            {"id":"1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66","title":"Store","href":"$base/store","type":"store","name":"rental"},
            {"id":"s-film","title":"Film","href":"$base/film","type":"vod","name":"movies"}]}}]}}"""

    private fun product(id: String, title: String) = """{"type":"movie","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},"_links":{}}"""

    /**
     * The categoryFilters are what the genre selector lists; the one list block gives the Rentals
     * row with two products.
     */
    private fun store() = """{"_links":{"bratebex:categoryFilters":[{"title":"Drama","href":"$base/store/drama","tagId":"t1"},
            {"title":"Comedy","href":"$base/store/comedy","tagId":"t2"}]},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"r1","title":"Rentals","_embedded":{"bratebex:products":[${product("g1", "Dune")},${product("g2", "Heat")}]}}]}}"""

    /** Signs in against [canned], opens the start page and taps its Store section; waits for the rentals header. */
    private fun openStore(canned: CannedResponses): VPStartActivity {
        // Sign-in with canned happens before the start activity is built.
        InProcessProgram.signIn(ApplicationProvider.getApplicationContext<BratebexApplication>(), canned)
        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { views(homeView).any { it is TextView && it.text == "Store" } }
        click(views(homeView).first { it is TextView && it.text == "Store" })
        // The method returns only once a shown header button is inside content_frame.
        idleUntil { headerButton(activity.findViewById(R.id.content_frame)) != null }
        return activity
    }

    /** The rentals header's button (the toolbar's picker of the same id stays hidden). */
    private fun headerButton(frame: View) = views(frame).firstOrNull { it.id == R.id.category_picker_button && it.isShown }

    /**
     * generateSequence walks view, then its parent, and so on; first throws NoSuchElementException
     * if no view in that chain has a click listener.
     */
    private fun click(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}
