/*
 * Drives the start screen into the search section against canned answers and checks that a query's
 * results appear as image views labelled with their titles, each drawing something, while the
 * image host receives cover-art requests. The canned answers are installed before Picasso is set
 * up, so that its image loads go through them. The country and the user session are filled in
 * before the activity is built. The final assertions inspect the requests that the canned backend
 * records.
 */
package com.bratebex.android.search.ui

import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.init.PicassoInitializer
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import testenv.idleUntil
import testenv.views

/** A query's results show their titles and their images. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class SearchResultsTest {
    @Test
    fun resultsShowTheirImages() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val page = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:search":{"href":"https://content.test.invalid/search{?query}","title":"Search"}},
          "_embedded":{"bratebex:blocks":[]}}"""
        // Builds one product of the search answer. Its guid becomes the image file name, so
        // product g1 asks for an image whose path starts with g1, which the last assertion matches
        // by the g prefix.
        fun product(id: String, title: String) = """{"type":"movie","content":{"title":"$title",
            "images":{"coverart169":{"template":"https://img.test.invalid/$id.jpg"}}},"system":{"guid":"$id","flags":[]},"_links":{}}"""
        val results = """{"_embedded":{"bratebex:blocks":[{"type":"list","id":"r1","title":"Movies",
            "_embedded":{"bratebex:products":[${product("g1", "Dune")},${product("g2", "Dune Part Two")}]}}]}}"""
        // Gives the search path the two-product list and the image host an empty body, beside the
        // status-200 page.
        val canned = CannedResponses(200, page, routes = mapOf("/search" to results, "img.test.invalid" to ""))
        InProcessProgram.answerRequestsOf(app, canned)
        // Picasso is built on the program's clients, as after BaseClientInitializer.
        PicassoInitializer().initialize(app)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        idleUntil { nav.menu.size() > 0 }
        // Selects the search tab by the hash code of its section id, which is the form the bottom
        // navigation's item ids take here. Idling the looper next lets the fragment change run
        // before the container is read.
        nav.selectedItemId = "com.bratebex.section.search".hashCode()
        ShadowLooper.idleMainLooper()
        val search = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment
        SearchQueryListener(search).invoke("dune")

        val root = search.requireView()
        // Waits for both results and for at least one image request, because results can be on
        // screen before their cover art is asked for.
        idleUntil { results(root).size == 2 && canned.requests.toList().any { it.url.host == "img.test.invalid" } }
        // Each result's image view shows its placeholder while its cover art (asked for below) loads.
        assertEquals(listOf("Dune", "Dune Part Two"), results(root).map { it.contentDescription })
        assertTrue(results(root).all { it.drawable != null })
        assertTrue(canned.requests.toList().any { it.url.toString().startsWith("https://img.test.invalid/g") })
    }

    /**
     * Results are the image views under the search view that carry a content description; image
     * views without one are left out.
     */
    private fun results(view: View) = views(view).filterIsInstance<ImageView>().filter { it.contentDescription != null }
}
