/*
 * Drives the home screen under Robolectric to check the library tab from end to end. Each test
 * goes through openLibrary. It signs in against canned backend responses in which the library path
 * gets its own answer, sets the watching profile, builds the start activity and selects the
 * library tab. The tests then poll with idleUntil until the expected views appear, and only then
 * assert. The first test checks the tab titles, the My List rows and the switch to the downloads
 * tab. The second feeds a 503 and checks the error text, the profileId parameter and the hidden
 * spinner.
 */
package app.mylibrary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadFragment
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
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
import testenv.texts

/**
 * From the home screen: the library tab loads the chosen profile's library and shows a tab
 * per list block (and none for another block), My List with its titles and the saved-offline
 * downloads; a failed load says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class MyLibraryScreenTest {
    /**
     * The application instance is used for sign-in and for reading the string resources that the
     * assertions compare against.
     */
    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()

    /**
     * Start page handed out for every request that has no more specific answer; its library link
     * is the one the library tab follows, and its blocks array is empty.
     */
    private val startPage = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:library":{"href":"https://content.test.invalid/androidexo-se/library","title":"My library"}},
          "_embedded":{"bratebex:blocks":[]}}"""

    /**
     * Smallest product JSON the list needs: a movie with a title and a guid, and with no flags or
     * links.
     */
    private fun product(guid: String, title: String) =
        """{"type":"movie","content":{"title":"$title"},"system":{"guid":"$guid","flags":[]},"_links":{}}"""

    /**
     * Library reply with three blocks. The screen test expects the starred and saved-offline
     * blocks as the My List and Saved tabs, and the hero block must not become a tab.
     */
    private val library = """{"title":"My library","_embedded":{"bratebex:blocks":[
        {"type":"starred","title":"My List","_embedded":{"bratebex:products":[${product("m1", "Dune")},${product("m2", "Heat")}]},"_links":{}},
        {"type":"saved-offline","title":"Saved","_embedded":{"bratebex:products":[]},"_links":{}},
        {"type":"hero","title":"Not a list"}]}}"""

    /** Signs in as profile p2 and opens the library tab of the home screen. */
    private fun openLibrary(answer: Pair<Int, String>): Pair<VPStartActivity, CannedResponses> {
        // Every request gets the start page with 200, except those matched by the library key,
        // which get the answer passed in; one test can therefore fail only the library call.
        val canned = CannedResponses(200, startPage, byUrl = mapOf("/library" to answer))
        InProcessProgram.signIn(app, canned)
        // Set after signIn and before the activity is built; the failure test reads p2 back from
        // the library request's profileId parameter.
        UserSession.instance!!.setProfile(Gson().fromJson("""{"id":"p2","name":"Kim","type":"adult"}""", VPProfileData::class.java))

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // The menu is not yet filled when setup returns, so the clock is advanced in 20 ms steps
        // until at least one item exists.
        idleUntil(clockStepMs = 20) { nav.menu.size() > 0 }
        // The menu item is selected by the hash code of the string library, which the test relies
        // on as that item's id.
        nav.selectedItemId = "library".hashCode()
        return activity to canned
    }

    @Test
    fun theLibraryTabShowsMyListAndTheOfflineTab() {
        val (activity, _) = openLibrary(200 to library)
        // A lambda rather than a value, so each call finds whatever fragment is in the container
        // after later idling.
        val container = { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as MyLibraryContainerFragment }
        val myList = { container().childFragmentManager.fragments.filterIsInstance<MyListFragment>().firstOrNull() }
        // Waits until the My List fragment exists, has a view and has laid out at least one row;
        // each null step in the chain yields 0 while something is still missing.
        idleUntil(clockStepMs = 20) { (myList()?.takeIf { it.view != null }?.binding?.recyclerMyLibraryList?.childCount ?: 0) > 0 }

        val tabs = container().binding.tabLayout
        // Only the two list blocks become tabs, in reply order; the hero block yields none.
        assertEquals(listOf("My List", "Saved"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list: RecyclerView = myList()!!.binding.recyclerMyLibraryList
        assertEquals(2, list.childCount)
        // The titles are read from the adapter's submitted list, while childCount above counts
        // only the laid-out rows.
        assertEquals(listOf("Dune", "Heat"), (list.adapter as ProductListAdapter).currentList.map { it.title })

        // Selecting the second tab should bring up the downloads fragment. The wait is for it to
        // be resumed, and the assertion then checks that its view is shown.
        tabs.getTabAt(1)!!.select()
        idleUntil(clockStepMs = 20) { container().childFragmentManager.fragments.any { it is DownloadFragment && it.isResumed } }
        assertTrue(container().childFragmentManager.fragments.any { it is DownloadFragment && it.view?.isShown == true })
    }

    @Test
    fun aFailedLibraryShowsTheErrorInsteadOfTheSpinner() {
        val (activity, canned) = openLibrary(503 to "{}")
        // The expected text comes from the string resource, so the check does not depend on the
        // wording.
        val error = app.getString(R.string.general_error_message_title)
        idleUntil(clockStepMs = 20) { error in texts(activity.window.decorView) }

        // The message argument dumps every text on screen, so a failure shows what appeared
        // instead.
        assertTrue(texts(activity.window.decorView).toString(), error in texts(activity.window.decorView))
        // The library request must carry the profile set in openLibrary as its profileId query
        // parameter.
        assertEquals("p2", canned.requests.first { it.url.encodedPath.endsWith("/library") }.url.queryParameter("profileId"))
        val container = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as MyLibraryContainerFragment
        // After the failure, the container's progress bar is GONE rather than left spinning.
        assertEquals(View.GONE, container.binding.progressBar.visibility)
    }
}
