/*
 * Tests the categories section reached from the home screen. `openFromHome` signs in against
 * canned server answers and builds the start activity. It then waits for the home page's
 * Categories tile and taps it, handing back the activity and the canned backend. Each test
 * supplies the categories page's status and body. It then reads the shown texts through the
 * window's semantics tree, or inspects the fragments that end up in the content frame. Taps on
 * composed nodes go through `click`, which invokes the click action of the nearest clickable node.
 */
package app.categories

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.genre.SingleGenreFragment
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import android.widget.TextView
import app.tvgrid.ErrorFragment
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil
import testenv.views
import testenv.nodeTexts
import testenv.semanticsNodes

/** The categories section, opened from its home tile, shows its sections and genres, and a genre opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, qualifiers = "h2000dp")
class CategoriesScreenTest {
    /**
     * Id of the Categories entry in the home page's section-navigation block; it is only written
     * into that JSON here and never read back.
     */
    private val categoriesId = "371f43e6-6f43-11ee-b962-0242ac120002"

    /** The home screen with a tile for the categories section, whose page is [categories]; the tile tapped. */
    private fun openFromHome(categories: Pair<Int, String>): Pair<VPStartActivity, CannedResponses> {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // A single movie, so the home page's list block has one product to show.
        val product = """{"type":"movie","content":{"title":"Dune"},"system":{"guid":"g1","flags":[]},"_links":{}}"""
        // The home page has a section-navigation block whose entries are Categories and Film, then
        // a list block holding the product above.
        val home = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},
          "_embedded":{"bratebex:blocks":[
          {"type":"section-navigation","id":"b2","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
            {"id":"$categoriesId","title":"Categories","href":"https://content.test.invalid/androidexo-se/categories","type":"vod","name":"categories"},
            {"id":"s-film","title":"Film","href":"https://content.test.invalid/androidexo-se/film","type":"vod","name":"movies"}]}},
          {"type":"list","id":"b1","title":"Top picks","_embedded":{"bratebex:products":[$product]}}]}}"""
        // Answers are status-to-body pairs; the categories one comes from the caller, so each test
        // chooses the status and body the tapped tile gets.
        val canned = CannedResponses(200, home, byUrl = mapOf("/categories" to categories))
        InProcessProgram.signIn(app, canned)
        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        // The home page loads asynchronously, so wait until a TextView reading exactly
        // "Categories" exists before looking it up.
        idleUntil { views(homeView).any { it is TextView && it.text == "Categories" } }
        val tile = views(homeView).first { it is TextView && it.text == "Categories" }
        // The text view itself may have no click listener, so walk up through its parents to the
        // first view that has one. `first` throws if no ancestor is clickable.
        generateSequence(tile) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The canned backend is returned with the activity, so a test can check which requests
        // were made.
        return activity to canned
    }

    @Test
    fun theTabShowsSectionsAndGenresAndAGenreOpens() {
        // A genre frame carries a title, a cover image and one "info" action whose pageUrl is the
        // page the genre should open.
        fun genre(title: String, url: String) = """{"title":"$title","flags":{},"images":{"coverart11":{"template":"https://img.test.invalid/$title.jpg"}},
            "actions":[{"text":"Open","type":"info","pageUrl":"$url"}]}"""
        // The categories page has two blocks: sections Movies and Series, then a "Genres"
        // featurebox holding the Drama and Comedy frames.
        val page = """{"title":"Categories","_links":{},"_embedded":{"bratebex:blocks":[
          {"type":"section-navigation","id":"c1","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
            {"id":"s1","title":"Movies","href":"https://content.test.invalid/androidexo-se/film","type":"vod","name":"movies"},
            {"id":"s2","title":"Series","href":"https://content.test.invalid/androidexo-se/serier","type":"vod","name":"series"}]}},
          {"type":"list-featurebox","id":"c2","title":"Genres","_embedded":{"bratebex:frames":[
            ${genre("Drama", "https://content.test.invalid/androidexo-se/drama")},${genre("Comedy", "https://content.test.invalid/androidexo-se/comedy")}]}}]}}"""
        val (activity, canned) = openFromHome(200 to page)
        // Comedy is the last frame of the last block, so once it shows, the earlier texts are
        // expected too.
        idleUntil { texts(activity).contains("Comedy") }
        // Confirms the tile led to a request for the categories page's own path, not only to the
        // home page.
        assertTrue(canned.requests.any { it.url.encodedPath == "/androidexo-se/categories" })
        // The list of texts is the failure message, so a failure shows what was on screen.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Movies", "Series", "Drama", "Comedy")))

        click(activity, "Drama")
        // Waits for any fragment in the content frame; the next lines check that it is the genre
        // page and that it got Drama's pageUrl as its "url" argument.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_frame) != null }
        val genre = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(genre is SingleGenreFragment)
        assertEquals("https://content.test.invalid/androidexo-se/drama", genre!!.requireArguments().getString("url"))
    }

    @Test
    fun aFailedPageShowsTheErrorScreen() {
        // The categories page answers 503 with an empty JSON body.
        val (activity, _) = openFromHome(503 to "{}")
        // The error screen is added under its class name as the tag, so it is looked up that way.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ErrorFragment::class.java.name) != null }
        val error = activity.supportFragmentManager.findFragmentByTag(ErrorFragment::class.java.name)
        assertTrue(error is ErrorFragment)
        // The fragment can exist before its failure layout becomes visible, hence a separate wait
        // before the assertion.
        idleUntil { error!!.requireView().findViewById<View>(R.id.request_failed_main_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error!!.requireView().findViewById<View>(R.id.request_failed_main_layout).visibility)
    }

    private fun texts(activity: VPStartActivity) = nodeTexts(activity.window.decorView)

    /** A tap on the text: the nearest node that takes a click, the text's own or one around it. */
    private fun click(activity: VPStartActivity, text: String) {
        // Finds the first node with a Text entry equal to `text`. The `== true` turns nodes
        // without any Text property (null) into a non-match.
        val node = semanticsNodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // Walks from the node up through its parents to the first one with an OnClick action and
        // invokes it; throws if none has one.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
