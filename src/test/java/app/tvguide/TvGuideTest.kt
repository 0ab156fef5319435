/*
 * Tests TvGuideViewModel's paging against an OkHttp interceptor that answers each request from a
 * path-to-response map and records every path in order. guide() binds the view model to the
 * tv-guide channel link the same way TveGridFragment.onCreate does, then keeps its LiveData
 * observed. One test pages channels through next links and moves programme focus; one retries a
 * failed first page. The last pages one channel's programmes backwards through previous links
 * until none is left.
 */
package app.tvguide

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.epg.paging.BasePageKeyedSource
import app.pagecache.PageCache
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.network.features.login.VPLink
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The TV guide pages its channels from the backend's grid pages and each channel's
 * programmes backwards through its previous links, as TveGridFragment binds TvGuideViewModel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class TvGuideTest {

    /**
     * Paths are appended in the order the interceptor sees them, so equality checks on this list
     * also rule out extra or repeated requests.
     */
    private val requests = mutableListOf<String>()
    /**
     * Maps an encoded path to its status and body. Any path not listed gets 404 with "{}". The map
     * is read at request time, so a test may replace an entry before a retry.
     */
    private val pages = mutableMapOf<String, Pair<Int, String>>()

    @Before
    fun setUp() {
        // Pages are kept for four hours in the process-wide page cache.
        PageCache.clearCache()
        // Each request is answered by a CannedResponses built from the looked-up pair, which lets
        // one interceptor serve a different status per path.
        InProcessProgram.start(Interceptor { chain ->
            val url = chain.request().url
            requests += url.encodedPath
            val (code, body) = pages[url.encodedPath] ?: (404 to "{}")
            CannedResponses(code, body).intercept(chain)
        })
    }

    /**
     * Times are whole hours from now, and each programme lasts one hour. For example, hoursFromNow
     * = -2 runs from two hours ago to one hour ago.
     */
    private fun program(guid: String, hoursFromNow: Int) = """{"content":{"title":"Show $guid","images":{}},
        "epg":{"start":"${org.joda.time.DateTime.now().plusHours(hoursFromNow)}","end":"${org.joda.time.DateTime.now().plusHours(hoursFromNow + 1)}"},
        "system":{"guid":"$guid","flags":[]},"_links":{}}"""

    private fun channel(guid: String, programs: List<String>, previous: String? = null) = """{"content":{"title":"Channel $guid"},
        "system":{"flags":[],"channelGuid":"$guid"},
        "_links":{"self":{"href":"https://content.test/ch/$guid"},"update":{"href":"https://content.test/ch/$guid/update"}
                  ${previous?.let { ""","previous":{"href":"https://content.test$it"}""" } ?: ""}},
        "_embedded":{"bratebex:products":[${programs.joinToString(",")}]}}"""

    /**
     * A null next leaves the grid block's links empty, which marks it as the last channel page.
     */
    private fun gridPage(channels: List<String>, next: String?) = """{"_links":{},"_embedded":{"bratebex:blocks":[
        {"type":"grid","_embedded":{"bratebex:blocks":[${channels.joinToString(",")}]},
         "_links":{${next?.let { """"next":{"href":"https://content.test$it"}""" } ?: ""}}}]}}"""

    /** The view model as TveGridFragment.onCreate binds it to the section's channel link. */
    @Suppress("UNCHECKED_CAST")
    private fun guide(): TvGuideViewModel {
        val viewModel = TvGuideViewModel()
        val programCache = viewModel.programCache
        // The factory is set on the program cache before the paged list is built, and the non-null
        // assertion on the next line relies on that assignment.
        programCache.channelDataSourceFactory = ChannelDataSourceFactory(VPLink("https://content.test/se/tv-guide"))
        val factory = programCache.channelDataSourceFactory!!
        val liveData = MutableLiveData<TvListing<VPChannel>>()
        liveData.value = TvListing(
            pagedList = LivePagedListBuilder(factory, programCache.shortPageConfig).build(),
            loadingState = factory.sourceLiveData.switchMap(DownloadQueryFunction(0) as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<LoadingState>),
            paginationState = factory.sourceLiveData.switchMap(DownloadStatusFunction(0) as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<LoadingState>),
            retryRunnable = factory.sourceLiveData.switchMap(ListingMapper() as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<Runnable>),
        )
        viewModel.bindDataSource(liveData)
        // Without an observer the switchMaps and the paged list stay inactive and nothing loads,
        // since the test has no lifecycle owner.
        listOf(viewModel.channels, viewModel.epgPrograms, viewModel.channelFilters, viewModel.scrollActions).forEach { it.observeForever { } }
        return viewModel
    }

    @Test
    fun channelsPageByNextLinkAndAFocusedProgrammeSelectsItsChannel() {
        // The first page holds c1 and c2 and links to page two; page two holds only c3 and has no
        // next link.
        pages["/se/tv-guide"] = 200 to gridPage(listOf(channel("c1", listOf(program("p1", 0))), channel("c2", listOf(program("p2", 0), program("p3", 1)))), "/se/tv-guide/2")
        pages["/se/tv-guide/2"] = 200 to gridPage(listOf(channel("c3", listOf(program("p4", 0)))), null)
        val guide = guide()

        val first = InProcessProgram.await { guide.channels.value?.takeIf { it.size == 2 } }
        assertEquals(LoadingState.LoadingStatus.SUCCESS, guide.epgPrograms.value!!.status)
        // Loading around index 1, the last of the two loaded channels, triggers the fetch of page
        // two.
        first.loadAround(1)
        InProcessProgram.await { guide.channels.value?.takeIf { it.size == 3 } }
        // Loading around the last channel, c3, would ask for another page if there were a next
        // link; idling the looper lets any such request happen before the check.
        guide.channels.value!!.loadAround(2)
        shadowOf(Looper.getMainLooper()).idle()
        // The last page has no next link: nothing more is asked for.
        assertEquals(listOf("/se/tv-guide", "/se/tv-guide/2"), requests)
        assertEquals(listOf("c1", "c2", "c3"), guide.channels.value!!.map { it.guid })

        val c2 = guide.getChannelAt(1)!!
        // A channel's programme listing loads only while observed, so it is observed before
        // awaiting its two programmes. p3 is at index 1, after p2.
        guide.programCache.listingFor(c2).value!!.pagedList.observeForever { }
        val p3 = InProcessProgram.await { guide.getProgramsForChannel(c2)?.takeIf { it.size == 2 } }[1]!!
        // focusProgram returns true when the focus moves. It selects p3's channel and programme
        // and records both positions as index 1: c2 is the second channel and p3 its second
        // programme.
        assertTrue(guide.focusProgram(p3))
        assertEquals(c2, guide.selectedChannel.value)
        assertEquals("p3", guide.selectedProgram.value!!.guid)
        assertEquals(1, guide.focusedChannelIndex)
        assertEquals(1, guide.focusedProgramIndex)
        // When p3 ends the player asks for the channel's next programme: there is none.
        assertNull(guide.getProgramAt(guide.focusedChannelIndex, guide.focusedProgramIndex + 1))
        // The same position again is no change.
        assertFalse(guide.focusProgram(p3))
        // There are three channels, at indexes 0 to 2, so index 3 is past the end and gives null.
        assertNull(guide.getChannelAt(3))
    }

    @Test
    fun aFailedFirstPageOffersARetryThatLoadsTheGuide() {
        // With a 503 on the first page, the first load fails before any channel arrives.
        pages["/se/tv-guide"] = 503 to "{}"
        val guide = guide()

        val failed = InProcessProgram.await { guide.epgPrograms.value?.takeIf { it.status == LoadingState.LoadingStatus.FAILED } }
        assertNotNull(failed)
        // The retry action is published through scrollActions once the load has failed; the test
        // waits for it, not just for the failed state.
        val retry = InProcessProgram.await { guide.scrollActions.value }
        assertTrue(guide.channels.value.isNullOrEmpty())

        pages["/se/tv-guide"] = 200 to gridPage(listOf(channel("c1", listOf(program("p1", 0)))), null)
        // The retry reads the replaced entry, because the interceptor looks the path up on each
        // request.
        retry.run()

        InProcessProgram.await { guide.channels.value?.takeIf { it.size == 1 } }
        assertEquals(LoadingState.LoadingStatus.SUCCESS, guide.epgPrograms.value!!.status)
        // After a successful load the retry action is cleared again.
        assertNull(guide.scrollActions.value)
    }

    @Test
    fun aChannelsProgrammesPageBackwardsUntilThereIsNoPreviousLink() {
        pages["/se/tv-guide"] = 200 to gridPage(listOf(channel("c1", listOf(program("p3", 0)), previous = "/ch/c1/before")), null)
        // The page before p3 holds p1 and p2 and links to an earlier page.
        pages["/ch/c1/before"] = 200 to """{"_links":{"previous":{"href":"https://content.test/ch/c1/earlier"}},
            "_embedded":{"bratebex:products":[${program("p1", -2)},${program("p2", -1)}]}}"""
        // The earliest page has no previous link, so paging stops after p0.
        pages["/ch/c1/earlier"] = 200 to """{"_links":{},"_embedded":{"bratebex:products":[${program("p0", -3)}]}}"""
        val guide = guide()
        val channel = InProcessProgram.await { guide.channels.value?.firstOrNull() }
        val listing = guide.programCache.listingFor(channel).value!!
        listing.pagedList.observeForever { }

        // Each loadAround(0) at the front pulls in the page before it: one programme grows to
        // three with p1 and p2, then to four with p0.
        var programs: PagedList<VPProgram> = InProcessProgram.await { listing.pagedList.value?.takeIf { it.isNotEmpty() } }
        programs.loadAround(0)
        programs = InProcessProgram.await { listing.pagedList.value?.takeIf { it.size == 3 } }
        programs.loadAround(0)
        InProcessProgram.await { listing.pagedList.value?.takeIf { it.size == 4 } }

        assertEquals(listOf("p0", "p1", "p2", "p3"), listing.pagedList.value!!.map { it.guid })
        assertEquals(listOf("/se/tv-guide", "/ch/c1/before", "/ch/c1/earlier"), requests)
        // The listing is kept per channel.
        assertTrue(listing === guide.programCache.listingFor(channel).value)
    }
}
