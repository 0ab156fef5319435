/*
 * Starts VPStartActivity against the in-process program, with a hero section registered in
 * SectionManager and a canned page holding one list block. It then reads the HeroSectionFragment
 * in the fragment container. The first test checks the request path, the loaded blocks and the
 * adapter's item count. The second test swaps the canned answer while the activity is stopped,
 * clears PageCache and restarts the activity, then checks that the adapter shows the new block
 * title.
 */
package app.schedule

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.pagecache.PageCache
import app.pagecache.SectionManager
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil

/** The home screen opens the hero section's screen for its section id and shows its blocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class HeroSectionTest {
    /**
     * The same id goes into the registered section and the SECTION_ID extra, which ties the launch
     * to that section.
     */
    private val heroId = "cd1885e2-f6d6-11ec-b939-0242ac120002"

    @Test
    fun theHeroSectionShowsItsBlocks() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val product = """{"type":"movie","content":{"title":"Dune"},"system":{"guid":"g1","flags":[]},"_links":{}}"""
        val page = """{"_links":{},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"b1","title":"Top picks","_embedded":{"bratebex:products":[$product]}}]}}"""
        val canned = CannedResponses(200, page)
        InProcessProgram.signIn(app, canned)
        SectionManager.setSections(arrayListOf(VPSection(heroId, "Hero", "https://content.test.invalid/se/hero")))

        val home = Robolectric.buildActivity(VPStartActivity::class.java,
            Intent(app, VPStartActivity::class.java).putExtra("SECTION_ID", heroId)).setup().get()
        val hero = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as HeroSectionFragment
        // Waits for the fragment's page, then idles the main looper so work posted after the load
        // reaches the list before it is checked.
        idleUntil { hero.loadedPage != null }
        ShadowLooper.idleMainLooper()

        // Only the path of the section's link is compared, so the host does not matter.
        assertEquals("/se/hero", canned.requests.last().url.encodedPath)
        assertEquals(listOf("Top picks"), hero.loadedPage!!.blocks.map { it.title })
        // A page of one block gives the adapter one item.
        assertEquals(1, hero.recyclerView!!.adapter!!.itemCount)
    }

    /** Back from a title that was played (which clears the page cache), the section shows its page's new blocks. */
    @Test
    fun aPageLoadedAgainOnReturnShowsItsNewBlocks() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        fun page(title: String) = CannedResponses(200, """{"_links":{},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"b1","title":"$title","_embedded":{"bratebex:products":[{"type":"movie","content":{"title":"Dune"},"system":{"guid":"g1","flags":[]},"_links":{}}]}}]}}""")
        var answer = page("Top picks")
        // The interceptor reads answer on every request, so assigning a new page later changes
        // what is served without signing in again.
        InProcessProgram.signIn(app) { answer.intercept(it) }
        SectionManager.setSections(arrayListOf(VPSection(heroId, "Hero", "https://content.test.invalid/se/hero")))
        val home = Robolectric.buildActivity(VPStartActivity::class.java,
            Intent(app, VPStartActivity::class.java).putExtra("SECTION_ID", heroId)).setup()
        val hero = home.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as HeroSectionFragment
        idleUntil { hero.loadedPage != null }

        answer = page("New picks")
        // The cache is cleared between stop and restart, so the page shown on resume can only come
        // from a new request, which gets the "New picks" answer.
        home.pause().stop()
        PageCache.clearCache()
        home.restart().resume()
        idleUntil { hero.loadedPage?.blocks?.firstOrNull()?.title == "New picks" }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("New picks"), hero.adapter!!.blocks.map { it.title })
    }
}
