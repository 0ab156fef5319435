/*
 * Checks that a start activity opened with a SECTION_ID extra shows that section. The test first
 * signs in and builds one start activity, so that the section manager learns the TV guide section
 * from the start page's primary navigation. It then builds a second activity from an intent naming
 * that section. Finally it checks the section fragment, the grid fragment in its child container,
 * and a request for the guide's link.
 */
package app.schedule

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.tvgrid.TveGridFragment
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil

/**
 * A link to the TV guide opens the home screen on that section (PageIntentFactory's SECTION_ID):
 * the section lays out its container, shows the guide's grid in it and asks the section's link
 * for the channels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class TveSectionTest {
    @Test
    fun aLinkToTheTvGuideOpensItsGrid() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Clearing the cache keeps pages from earlier tests from standing in for the canned start
        // and grid pages.
        PageCache.clearCache()
        val tvGuide = "94ac6b96-d662-4850-9e72-964dfbbffc5e"
        val start = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:primaryNavigation":[{"id":"$tvGuide","title":"TV guide","href":"https://content.test.invalid/androidexo-se/tv-guide","type":"tve","name":"tv","active":true}]},
          "_embedded":{"bratebex:blocks":[]}}"""
        fun channel(guid: String) = """{"content":{"title":"Channel $guid"},"system":{"flags":[],"channelGuid":"$guid"},
          "_links":{"self":{"href":"https://content.test.invalid/ch/$guid"}},"_embedded":{"bratebex:products":[]}}"""
        val gridPage = """{"_links":{},"_embedded":{"bratebex:blocks":[{"type":"grid","_links":{},
          "_embedded":{"bratebex:blocks":[${channel("c1")},${channel("c2")}]}}]}}"""
        // Paths that are not routed get a 404. linkedMapOf keeps the tv-guide route ahead of its
        // prefix /androidexo-se.
        val canned = CannedResponses(404, "{}", routes = linkedMapOf("/androidexo-se/tv-guide" to gridPage, "/androidexo-se" to start))
        InProcessProgram.signIn(app, canned)
        Robolectric.buildActivity(VPStartActivity::class.java).setup()
        // The first activity loads the start page; the wait ends once its navigation has
        // registered the TV guide's id, which the intent below needs.
        idleUntil { SectionManager.sectionById(tvGuide) != null }

        val intent = Intent(app, VPStartActivity::class.java).putExtra("SECTION_ID", tvGuide)
        val activity = Robolectric.buildActivity(VPStartActivity::class.java, intent).setup().get()
        // Runs the posted main-thread work so that the fragment transactions are committed before
        // the lookups.
        ShadowLooper.idleMainLooper()

        val section = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(section is TveSectionFragment)
        // The grid goes into the section's own child container, not into the activity's.
        assertTrue(section!!.childFragmentManager.findFragmentById(R.id.child_fragment_container) is TveGridFragment)
        // The channels are requested after setup returns, so the test waits for the request on the
        // guide's path.
        idleUntil { canned.requests.any { it.url.encodedPath == "/androidexo-se/tv-guide" } }
        assertTrue(canned.requests.any { it.url.encodedPath == "/androidexo-se/tv-guide" })
    }
}
