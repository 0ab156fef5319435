package app.schedule

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.clicks.ListSelectorFragment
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
    @Test
    fun theHeaderButtonOpensTheGenresAndAGenreLoads() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Links on the content host, as the start page's are.
        val base = LocalizationCountryManager.getContentBaseUrl() + "/androidexo-se"
        val home = """{"_links":{"bratebex:root":{"href":"$base","title":"Home"}},"_embedded":{"bratebex:blocks":[
          {"type":"section-navigation","id":"b1","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
            {"id":"1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66","title":"Store","href":"$base/store","type":"store","name":"rental"},
            {"id":"s-film","title":"Film","href":"$base/film","type":"vod","name":"movies"}]}}]}}"""
        fun product(id: String, title: String) = """{"type":"movie","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},"_links":{}}"""
        val store = """{"_links":{"bratebex:categoryFilters":[{"title":"Drama","href":"$base/store/drama","tagId":"t1"},
            {"title":"Comedy","href":"$base/store/comedy","tagId":"t2"}]},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"r1","title":"Rentals","_embedded":{"bratebex:products":[${product("g1", "Dune")},${product("g2", "Heat")}]}}]}}"""
        val drama = """{"styles":["category"],"title":"Drama","_links":{"self":{"href":"$base/store/drama"}},"_embedded":{"bratebex:blocks":[]}}"""
        val canned = CannedResponses(200, home, routes = mapOf("/store/drama" to drama, "/store" to store))
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { views(homeView).any { it is TextView && it.text == "Store" } }
        click(views(homeView).first { it is TextView && it.text == "Store" })
        val frame = activity.findViewById<View>(R.id.content_frame)
        // The rentals header's button (the toolbar's picker of the same id stays hidden).
        fun headerButton() = views(frame).firstOrNull { it.id == R.id.category_picker_button && it.isShown }
        idleUntil { headerButton() != null }
        val storeSection = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as StoreSectionFragment
        headerButton()!!.performClick()
        idleUntil { storeSection.childFragmentManager.findFragmentByTag("ListSelectorFragment")?.view?.let { v -> views(v).any { it is TextView && it.text == "Comedy" } } == true }
        val selector = storeSection.childFragmentManager.findFragmentByTag("ListSelectorFragment") as ListSelectorFragment
        assertTrue(views(selector.requireView()).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf("Drama", "Comedy")))

        click(views(selector.requireView()).first { it is TextView && it.text == "Drama" })
        var intent = shadowOf(activity).nextStartedActivity
        idleUntil { intent != null || shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(VPCategoryActivity::class.java.name, intent!!.component?.className)
        Robolectric.buildActivity(VPCategoryActivity::class.java, intent).setup()
        idleUntil { canned.requests.any { it.url.encodedPath.endsWith("/store/drama") } }
        assertTrue(canned.requests.map { it.url }.toString(), canned.requests.any { it.url.encodedPath.endsWith("/store/drama") })
    }

    private fun click(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}
