/*
 * Signs in with every request answered by one start page that announces root and search links,
 * then builds VPStartActivity and selects the search tab in the bottom navigation. A query is
 * entered through SearchQueryListener, and the test waits for a request to the search path and
 * reads its query parameter.
 */
package com.bratebex.android.search.ui

import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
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

/**
 * The home screen's search tab opens the search screen on the search link the start page
 * announced, and a typed query asks that link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class SearchFragmentTest {
    @Test
    fun theSearchTabAsksTheStartPagesSearchLink() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // The search href is a URI template with a {?query} part; the expected request has the
        // path /search and query=dune.
        val page = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:search":{"href":"https://content.test.invalid/search{?query}","title":"Search"}},
          "_embedded":{"bratebex:blocks":[]}}"""
        val canned = CannedResponses(200, page)
        // The same canned answer also serves the search request, so its requests list records both
        // the page calls and the search call.
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // The tab is selected only once the menu has been populated.
        idleUntil { nav.menu.size() > 0 }

        // Menu item ids are the hash codes of section ids, so this selects the search section's
        // item.
        nav.selectedItemId = "com.bratebex.section.search".hashCode()
        ShadowLooper.idleMainLooper()
        val search = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(search is SearchFragment)
        search as SearchFragment

        // The listener is invoked directly with the query; no view is typed into.
        SearchQueryListener(search).invoke("dune")
        idleUntil { canned.requests.any { it.url.encodedPath == "/search" } }
        // last picks the most recent search request, in case more than one was made.
        assertEquals("dune", canned.requests.last { it.url.encodedPath == "/search" }.url.queryParameter("query"))
    }
}
