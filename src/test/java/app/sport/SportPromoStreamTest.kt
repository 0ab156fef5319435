package app.sport

import app.country.CountryProvider
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.sport.PlaybackLinks
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sports section live promo (from the sports tab: app.schedule.SportPromoTest): the stream answer's
 * encrypted playlist is played when there is one, and a failed answer plays nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class SportPromoStreamTest {

    /** A sports block's promo product, as the section page's parser reads it. */
    private val promo = VPProduct(JSONObject("""{"type":"sport","content":{"title":"Final"},
        "_links":{"bratebex:templatedStream":{"href":"https://stream.test/products/p1{?deviceName,deviceType,deviceKey,cse}"}}}"""), "list")

    @Before
    fun market() {
        InProcessProgram.start(CannedResponses(503, "{}"))
        CountryProvider.instance.country = "se"
    }

    /** What the sports section's view model (from the program's view model map) plays for the promo. */
    private fun play(code: Int, body: String): Pair<PlaybackLinks?, CannedResponses> {
        val backend = CannedResponses(code, body).also { InProcessProgram.answer = it }
        val viewModel = InProcessProgram.component.createViewModelMap()[SportViewModel::class.java]!!.get() as SportViewModel
        var played: PlaybackLinks? = null
        viewModel.fetchStreamData(promo).observeForever { played = it }
        InProcessProgram.await { backend.requests.firstOrNull() }
        InProcessProgram.await { played ?: Unit.takeIf { code != 200 } }
        return played to backend
    }

    @Test
    fun anEncryptedPlaylistIsPreferredAndAFailedAnswerPlaysNothing() {
        val (encrypted, _) = play(200, """{"_links":{"bratebex:widevineLicense":{"href":"https://drm.test/license"},
            "bratebex:encryptedPlaylist":{"href":"https://cdn.test/enc.m3u8"},"bratebex:playlist":{"href":"https://cdn.test/live.m3u8"},
            "bratebex:media":null}}""")
        assertEquals("https://cdn.test/enc.m3u8", encrypted!!.streamUrl)
        assertNull(play(500, """{"code":500}""").first)
    }
}
