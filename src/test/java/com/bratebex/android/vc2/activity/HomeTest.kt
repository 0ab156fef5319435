/*
 * Runs the start activity against canned content answers. One test checks the sections and bottom
 * navigation built from the start page and then opens the sport tab. Two tests answer every
 * request with 503 and use the error fragment's buttons: one reads the screens those buttons
 * start, the other swaps in a good answer before pressing reload. Each test waits for a visible
 * sign of readiness, either a filled menu or a shown button, before asserting.
 */
package com.bratebex.android.vc2.activity

import androidx.test.core.app.ApplicationProvider
import app.pagecache.SectionManager
import app.schedule.ScheduleSectionFragment
import app.schedule.SportSectionFragment
import app.tvgrid.ErrorFragment
import android.view.View
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil

/**
 * The home screen opens on the root section, loads the market's start page, lists the
 * page's navigation sections in the bottom navigation and opens a section from its tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class HomeTest {
    @Test
    fun homeListsTheStartPageSections() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Start page with a root link, one primary navigation entry of type sport, a search link
        // and a library link, and no blocks.
        val page = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:primaryNavigation":[{"id":"8e5febf0-d4e0-11e2-8b8b-0800200c9a66","title":"Sport","href":"https://content.test.invalid/androidexo-se/sport","type":"sport","name":"sport","active":true}],
          "bratebex:search":{"href":"https://content.test.invalid/search{?query}","title":"Search"},
          "bratebex:library":{"href":"https://content.test.invalid/androidexo-se/library","title":"My library"}},
          "_embedded":{"bratebex:blocks":[]}}"""
        // The same page answers every request, and canned.requests records each request in order.
        val canned = CannedResponses(200, page)
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // A non-empty menu is taken as the sign that the page was handled.
        idleUntil { nav.menu.size() > 0 }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ScheduleSectionFragment)
        // The first request must be the market's start page under the content base URL.
        assertTrue(canned.requests.first().url.toString().startsWith(LocalizationCountryManager.getContentBaseUrl() + "/androidexo-se"))
        // The first three ids come from the page: the root link, the navigation entry's id and the
        // library link. Settings and search follow, even though the page has no settings link.
        assertEquals(
            listOf("root", "8e5febf0-d4e0-11e2-8b8b-0800200c9a66", "library", "com.bratebex.section.settings", "com.bratebex.section.search"),
            SectionManager.sections.map { it.id },
        )
        // The bottom navigation holds the sections it has a place for, in its own order.
        assertEquals(listOf("Home", "Sport", "My library", "Search"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })

        // A tab opens its section's screen (SectionFactory: the sport section's own fragment).
        nav.selectedItemId = "8e5febf0-d4e0-11e2-8b8b-0800200c9a66".hashCode()
        // Idling lets the section change run before the fragment container is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SportSectionFragment)
    }

    /** Home fails to load: its error screen's Settings and Downloads buttons each open their screen. */
    @Test
    fun theErrorScreenOpensSettingsAndDownloads() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Every request gets 503 with an empty object, so home fails to load.
        InProcessProgram.signIn(app, CannedResponses(503, "{}"))
        // Each pair is a button on the error screen and the fragment id extra the single-fragment
        // activity should get: 1 for the settings button, 2 for the downloads button.
        for ((button, screen) in listOf(R.id.request_open_settings_button to 1, R.id.request_open_downloads_button to 2)) {
            // Builds a fresh activity for each button, so each click starts from a freshly shown
            // error screen.
            val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
            val error = { activity.supportFragmentManager.findFragmentByTag(ErrorFragment::class.java.name)?.view?.findViewById<View>(button) }
            // The lookup runs again on each check, because the error fragment may not exist yet.
            idleUntil { error()?.isShown == true }
            error()!!.performClick()
            ShadowLooper.idleMainLooper()
            // Robolectric's nextStartedActivity also removes the intent it returns.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(VPSingleFragmentActivity::class.java.name, opened.component?.className)
            assertEquals(screen, opened.getIntExtra("intent.extra.fragment.id", 0))
        }
    }

    /** Home fails; after Settings and Back, with the server answering again, "Please try again." loads home. */
    @Test
    fun theErrorScreenTriesHomeAgain() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // A var captured by the lambda below, so assigning a new answer later changes what later
        // requests get.
        var answer = CannedResponses(503, "{}")
        // Each request is passed to the current answer's intercept at the time it is made.
        InProcessProgram.signIn(app) { answer.intercept(it) }
        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup()
        val error = { home.get().supportFragmentManager.findFragmentByTag(ErrorFragment::class.java.name)?.view }
        idleUntil { error()?.findViewById<View>(R.id.request_open_settings_button)?.isShown == true }
        error()!!.findViewById<View>(R.id.request_open_settings_button).performClick()
        // Plays the lifecycle of leaving for Settings and coming back with Back on the same
        // activity.
        home.pause().stop().restart().resume()
        val product = """{"type":"movie","content":{"title":"Dune"},"system":{"guid":"g1","flags":[]},"_links":{}}"""
        // The good answer has only a library link and one list block with one product, served with
        // status 200.
        answer = CannedResponses(200, """{"_links":{"bratebex:library":{"href":"https://content.test.invalid/androidexo-se/library","title":"My library"}},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"b1","title":"Top picks","_embedded":{"bratebex:products":[$product]}}]}}""")

        // Presses reload on the error fragment, which is still found by its tag.
        error()!!.findViewById<View>(R.id.request_failed_reload_button).performClick()
        val nav = home.get().findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        idleUntil { nav.menu.size() > 0 }
        // After a successful reload, no fragment with the error fragment's tag has a view.
        assertEquals(null, error())
        // The new answer's recorded requests include the start page path, so the reload asked the
        // backend again.
        assertTrue(answer.requests.any { it.url.encodedPath.endsWith("/androidexo-se") })
        assertTrue(home.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is ScheduleSectionFragment)
    }
}
