/*
 * Tests AllaBexViewModel inside the in-process program. Its interceptor records each request path
 * and answers from the pages map, or with 404 and {} for any unlisted path. Each test loads a
 * post-play list by handing the view model a playback authorization whose post-play window starts
 * at 5000 and whose link points at a path. It then drives onPlayerPositionChange and checks
 * visibility, uiState and the cue values collected into cues.
 */
package app.allabex

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.pagecache.PageCache
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.idleUntil

/**
 * After-play recommendations: the authorization of a playback names its post-play list;
 * the player loads it and shows it from the post-play start time on, once, unless dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class PostPlayTest {

    /**
     * Appended from the interceptor while the test thread reads it, hence a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Maps a request path to the (status code, body) returned for it.
     */
    private val pages = mutableMapOf<String, Pair<Int, String>>()
    private lateinit var postPlay: AllaBexViewModel
    private val cues = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        // Cleared first, so each test starts from an empty page cache.
        PageCache.clearCache()
        val component = InProcessProgram.start(Interceptor { chain ->
            val path = chain.request().url.encodedPath
            requests += path
            val (code, body) = pages[path] ?: (404 to "{}")
            CannedResponses(code, body).intercept(chain)
        })
        // The player's post-play view model, as PlayerFragment's factory builds it.
        postPlay = component.createViewModelMap()[AllaBexViewModel::class.java]!!.get() as AllaBexViewModel
        // The Unconfined collector appends each cuePointReached value as it is emitted, so cues
        // holds every cue in order.
        postPlay.viewModelScope.launch(Dispatchers.Unconfined) { postPlay.cuePointReached.collect { cues += it } }
    }

    /**
     * The window runs from 5000 to 6000, and the link is content.test plus the given path.
     */
    private fun authorization(link: String) = VPGsonCreator.getGson().fromJson(
        """{"allabex":{"startTime":5000,"endTime":6000},"_links":{"bratebex:allaBex":{"href":"https://content.test$link"}}}""",
        VPPlaybackAuthorizationResponse::class.java,
    )

    /**
     * One list block titled More, with a product per title that uses the title as its guid too.
     * With no titles, the product list is empty.
     */
    private fun list(vararg titles: String) = """{"_links":{},"_embedded":{"bratebex:blocks":[{"type":"list","title":"More",
        "_embedded":{"bratebex:products":[${titles.joinToString(",") { """{"type":"movie","content":{"title":"$it"},"system":{"guid":"$it","flags":[]},"_links":{}}""" }}]}}]}}"""

    private fun load(link: String) {
        postPlay.loadAllaBex(authorization(link))
        // The answer comes back through the main thread; let it land.
        var settled = 0
        // The condition can only come true on the 21st check after the request has been seen,
        // which gives the main thread further rounds to deliver the answer.
        idleUntil(3_000) { requests.contains(link) && ++settled > 20 }
    }

    @Test
    fun theListShowsFromTheStartTimeOnWithTheCueOnce() {
        pages["/allabex/m1"] = 200 to list("Next film", "Other film")
        load("/allabex/m1")
        assertTrue(postPlay.hasLoaded)
        assertEquals(listOf("Next film", "Other film"), postPlay.uiState.value.allaBexBlockFrames.map { it.title })

        // 4999 is just below the start time of 5000, so the list stays hidden and no cue is
        // emitted.
        postPlay.onPlayerPositionChange(4_999)
        assertFalse(postPlay.visibility.value)
        assertTrue(cues.isEmpty())

        // Reaching 5000 shows the list and emits one cue. The later 5500 keeps it shown but adds
        // no second cue, leaving cues as [true].
        postPlay.onPlayerPositionChange(5_000)
        postPlay.onPlayerPositionChange(5_500)
        assertTrue(postPlay.visibility.value)
        assertTrue(postPlay.uiState.value.showAllaBex)
        assertEquals(true, postPlay.visibilityLiveData.value)
        assertEquals(listOf(true), cues)
        assertEquals("Next film", postPlay.findProductByGuid("Next film")!!.title)
    }

    @Test
    fun aDismissedOrEmptyListStaysHiddenAndOnlyANewLinkLoadsAgain() {
        pages["/allabex/m1"] = 200 to list("Next film")
        load("/allabex/m1")
        // Once dismissed, reaching the start time leaves the list hidden. A cue is still emitted,
        // and it is the first entry checked at the end.
        postPlay.isDismissed = true
        postPlay.onPlayerPositionChange(5_000)
        assertFalse(postPlay.visibility.value)

        // The same playback restarting keeps what it has.
        load("/allabex/m1")
        // Loading the same link again sends no new request, so the count stays at one.
        assertEquals(1, requests.size)

        // The next playback with a list without products: the cue still comes, the list never shows.
        pages["/allabex/m2"] = 200 to list()
        // A list without products leaves hasLoaded false and the frames empty. The cue at 5000
        // still comes, which makes cues [true, true], but visibility stays false.
        load("/allabex/m2")
        assertFalse(postPlay.hasLoaded)
        assertTrue(postPlay.uiState.value.allaBexBlockFrames.isEmpty())
        postPlay.onPlayerPositionChange(5_000)
        assertFalse(postPlay.visibility.value)
        assertEquals(listOf(true, true), cues)
    }
}
