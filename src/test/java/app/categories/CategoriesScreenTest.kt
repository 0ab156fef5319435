package app.categories

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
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
import org.robolectric.shadows.ShadowLooper

/** The categories section, opened from its home tile: a failed page shows the error screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, qualifiers = "h2000dp")
class CategoriesScreenTest {
    private val categoriesId = "371f43e6-6f43-11ee-b962-0242ac120002"

    /** The home screen with a tile for the categories section, whose page is [categories]; the tile tapped. */
    private fun openFromHome(categories: Pair<Int, String>): Pair<VPStartActivity, CannedResponses> {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val product = """{"type":"movie","content":{"title":"Dune"},"system":{"guid":"g1","flags":[]},"_links":{}}"""
        val home = """{"_links":{"bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},
          "_embedded":{"bratebex:blocks":[
          {"type":"section-navigation","id":"b2","styles":["section-navigation"],"_embedded":{"bratebex:sections":[
            {"id":"$categoriesId","title":"Categories","href":"https://content.test.invalid/androidexo-se/categories","type":"vod","name":"categories"},
            {"id":"s-film","title":"Film","href":"https://content.test.invalid/androidexo-se/film","type":"vod","name":"movies"}]}},
          {"type":"list","id":"b1","title":"Top picks","_embedded":{"bratebex:products":[$product]}}]}}"""
        val canned = CannedResponses(200, home, byUrl = mapOf("/categories" to categories))
        InProcessProgram.answerRequestsOf(app, canned)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { views(homeView).any { it is TextView && it.text == "Categories" } }
        val tile = views(homeView).first { it is TextView && it.text == "Categories" }
        generateSequence(tile) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        return activity to canned
    }

    @Test
    fun aFailedPageShowsTheErrorScreen() {
        val (activity, _) = openFromHome(503 to "{}")
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ErrorFragment::class.java.name) != null }
        val error = activity.supportFragmentManager.findFragmentByTag(ErrorFragment::class.java.name)
        assertTrue(error is ErrorFragment)
        idleUntil { error!!.requireView().findViewById<View>(R.id.request_failed_main_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error!!.requireView().findViewById<View>(R.id.request_failed_main_layout).visibility)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
