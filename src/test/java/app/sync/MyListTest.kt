package app.sync

import app.profile5.UserSession
import app.reminder.RoomReminderStore
import app.reminder2.ProductReminderManager
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import java.util.concurrent.CopyOnWriteArrayList
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Interceptor
import okhttp3.Request
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil

/**
 * The star's rules (the star on a title page: MyListTitlePageTest): an episode goes on the list by
 * its series and a kids title marks both lists; a title without a series guid only flips its star,
 * and one without a My List link nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class MyListTest {

    private val sent = CopyOnWriteArrayList<Request>()

    @Before
    fun setUp() {
        InProcessProgram.start(Interceptor { chain ->
            sent += chain.request()
            CannedResponses(204, "").intercept(chain)
        })
        ProductReminderManager.instance = null
        RoomReminderStore.instance = null
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "token-1"))
        UserSession.instance!!.setProfile(VPProfileData("p1", "Anna", "adult", 1, true, false, null, null, null, null))
        BlockTracker.blockStyles.clear()
    }

    /** The preferences outlive the test's application in this sandbox: the profile goes again. */
    @After
    fun tearDown() = UserSession.instance!!.setProfile(null)

    private fun product(type: String, guid: String, extra: String = "", myList: Boolean = true, kids: Boolean = false) = VPProduct(
        JSONObject(
            """{"type":"$type","content":{"title":"Title $guid"$extra},"system":{"guid":"$guid","flags":[],"isKids":$kids},
               "_links":{"self":{"href":"https://content.test/product/$guid"}
                         ${if (myList) ""","bratebex:myList":{"href":"https://content.test/mylist"}""" else ""}}}"""
        ),
        ""
    )

    private fun bodyOf(request: Request) = JSONObject(Buffer().also { request.body!!.writeTo(it) }.readUtf8())

    /** The [count]th request with a body (the list's changes; the start's own requests go before). */
    private fun nextSent(count: Int): Request = InProcessProgram.await { sent.filter { it.body != null }.getOrNull(count - 1) }

    @Test
    fun episodesGoBySeriesAndKidsTitlesMarkBothLists() {
        val episode = product("episode", "e1", ""","series":{"seriesGuid":"s1"}""")
        MyListManager.toggleMyList(episode, false)
        assertEquals("s1", bodyOf(nextSent(1)).getString("programGuid"))

        val kids = product("series", "k1", ""","series":{"seriesGuid":"k1"}""", kids = true)
        MyListManager.toggleMyList(kids, false)
        nextSent(2)
        assertTrue(BlockTracker.blockStyles.containsAll(listOf("children-starred-list", "starred-list")))
    }

    @Test
    fun withoutASeriesGuidOnlyTheStarFlipsAndWithoutALinkNothingDoes() {
        val orphan = product("episode", "e2")
        MyListManager.toggleMyList(orphan, false)
        assertTrue(orphan.productUserData.isStarred)

        val unlisted = product("movie", "m2", myList = false)
        MyListManager.toggleMyList(unlisted, false)
        assertFalse(unlisted.productUserData.isStarred)

        idleUntil(200) { sent.isNotEmpty() }
        assertTrue(sent.isEmpty())
    }
}
