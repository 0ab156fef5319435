package product.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.clicks.ListSelectorFragment
import app.episodes.block.EpisodesBlockAdapter
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import com.bratebex.android.vc2.utility.BratebexApplication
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
import testenv.texts
import testenv.views

/**
 * The title page of a series: choosing the second season in the season sheet fetches
 * that season and puts its episodes in place of the first season's; the episode row lays them
 * out, and a tap on an episode asks to play it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class SeasonSwitchTest {

    private fun episode(title: String) =
        """{"type":"episode","content":{"title":"$title","series":{"episodeTitle":"$title"}},"system":{"guid":"$title","flags":[]},"_links":{"self":{"href":"https://content.test/$title"}}}"""

    private fun season(title: String, link: String, active: Int, vararg episodes: String) =
        """{"type":"season-list","styles":[],"title":"$title","activeSeasonNumber":$active,"_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:products":[${episodes.joinToString(",") { episode(it) }}]}}"""

    @Test
    fun choosingTheSecondSeasonShowsItsEpisodes() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val link = "/androidexo-se/serier/harbour"
        val seasonTwo = "https://content.test/serier/harbour/season-2"
        val page = """{"pageType":"product","title":"Harbour","sectionId":"serier","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],"_embedded":{"bratebex:product":{"type":"series",
            "content":{"title":"Harbour"},"system":{"guid":"s1","flags":[]},"_links":{"self":{"href":"$link"}}}}},
            ${season("1", "https://content.test/serier/harbour/season-1", 1, "Night 1.1", "Night 1.2")},
            ${season("2", seasonTwo, 0)}]}}"""
        val canned = CannedResponses(200, page, routes = mapOf(seasonTwo to season("2", seasonTwo, 1, "Night 2.1", "Night 2.2", "Night 2.3")))
        InProcessProgram.signIn(app, canned)

        val controller = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup()
        val activity = controller.get()
        val root = activity.findViewById<View>(R.id.content_frame)
        idleUntil(20_000) { (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? ProductFragment)?.selectedSeason != null }
        val titlePage = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as ProductFragment
        assertEquals(listOf("Night 1.1", "Night 1.2"), titlePage.selectedSeason!!.allEpisodes.map { it.title })
        idleUntil(20_000) { episodeRow(root)?.let { it.adapter!!.itemCount == 2 && it.childCount > 0 } == true }
        assertEquals(listOf("Night 1.1", "Night 1.2"), tileTexts(episodeRow(root)!!))

        // A tap on the page's season picker button opens the sheet; a tap on its second season's
        // row chooses it.
        idleUntil(20_000) { root.findViewById<View>(R.id.season_picker_button)?.isLaidOut == true }
        root.findViewById<View>(R.id.season_picker_button).performClick()
        idleUntil(20_000) { titlePage.childFragmentManager.findFragmentByTag("ListSelectorFragment")?.view?.let { sheetRow(it, "Season 2") } != null }
        val sheet = titlePage.childFragmentManager.findFragmentByTag("ListSelectorFragment") as ListSelectorFragment
        sheetRow(sheet.requireView(), "Season 2")!!.performClick()

        // The season sheet's choice is fetched and becomes the page's season, whose episodes the
        // page's episode row is given.
        val seasonTwoEpisodes = listOf("Night 2.1", "Night 2.2", "Night 2.3")
        idleUntil(20_000) { titlePage.selectedSeason?.allEpisodes?.map { it.title } == seasonTwoEpisodes }
        val urls = canned.requests.map { it.url.toString() }
        assertTrue(urls.toString(), urls.any { it.startsWith(seasonTwo) })
        assertEquals(seasonTwo, titlePage.selectedSeason!!.selfLink?.href)

        // Each tile of the row shows the second season's episode at its place, and a tap on a
        // tile asks to authorize the episode it shows.
        idleUntil(20_000) { episodeRow(root)?.let { it.adapter!!.itemCount == 3 && tileTexts(it) == seasonTwoEpisodes } == true }
        val row = episodeRow(root)!!
        assertEquals(seasonTwoEpisodes, tileTexts(row))
        for (position in seasonTwoEpisodes.indices) {
            val tile = tile(row, position)
            val shown = texts(tile.itemView).first { it.startsWith("Night ") }
            // The episode has no availability end, so its tile tells no time left.
            assertTrue(texts(tile.itemView).toString(), texts(tile.itemView).none { it.endsWith(" left") })
            tile.binding.seriesEpisodeThumbnail.performClick()
            val authorize = shadowOf(activity).nextStartedActivity
            assertEquals(VPAuthorizeActivity::class.java.name, authorize.component?.className)
            assertEquals(shown, authorize.getParcelableExtra<VPProduct>("product.single.extra")!!.title)
            // The user comes back from the authorize screen to the title page.
            controller.pause().resume()
        }
    }

    /** The tile at [position] of the row, scrolled to as a user swipes along it. */
    private fun tile(row: RecyclerView, position: Int): EpisodesBlockAdapter.EpisodeViewHolder {
        row.scrollToPosition(position)
        idleUntil(2_000) { row.findViewHolderForAdapterPosition(position) != null && !row.isLayoutRequested }
        return row.findViewHolderForAdapterPosition(position) as EpisodesBlockAdapter.EpisodeViewHolder
    }

    /** The episode title each tile of the row shows, tile by tile. */
    private fun tileTexts(row: RecyclerView): List<String?> = (0 until row.adapter!!.itemCount).map { position ->
        texts(tile(row, position).itemView).firstOrNull { it.startsWith("Night ") }
    }

    /** The clickable row of the sheet that shows [title]. */
    private fun sheetRow(view: View, title: String): View? =
        views(view).firstOrNull { it is TextView && it.text == title }
            ?.let { text -> generateSequence(text) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }

    private fun episodeRow(view: View): RecyclerView? =
        views(view).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is EpisodesBlockAdapter }
}
