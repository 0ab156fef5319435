/*
 * Tests TrackingNetworkAdaptor.fireEvent against a recording SessionApi installed in ApiHolder,
 * plus TrackingDtoMapper.toContentData. Before each test, setUp installs the recorder and an
 * endpoint URI template. Every post is kept as its expanded URL and its body text, so assertions
 * can check the URL expansion, the presence of profile data, and which consent combinations let an
 * event through. The mapper test covers how a series' content types and ids are reduced.
 */
package tracking.network.adaptor

import app.cookies.ApiHolder
import app.cookies.SessionApi
import app.tracking.mapper.TrackingDtoMapper
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.Response
import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.SessionEndpointResponse
import com.bratebex.tracking.network.model.BaseData
import com.bratebex.tracking.network.model.ConsentData
import com.bratebex.tracking.network.model.ContentData
import com.bratebex.tracking.network.model.ProfileData
import com.bratebex.tracking.network.model.UiData
import consent.ConsentCategory
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class TrackingNetworkAdaptorTest {

    /**
     * getSession errors, so any call to it fails the test. postSession writes the request body
     * into an okio Buffer, keeps it as UTF-8 text with its URL, and answers with an empty
     * Response.
     */
    private class RecordingSessionApi : SessionApi {
        val posts = mutableListOf<Pair<String, String>>()

        override suspend fun getSession(url: String): SessionEndpointResponse = error("not called")

        override suspend fun postSession(url: String, sessionId: String, version: String, body: RequestBody): Response {
            posts += url to Buffer().also { body.writeTo(it) }.readUtf8()
            return Response(null, null)
        }
    }

    /**
     * JUnit creates a new test instance per test method, so posts starts empty in each test.
     */
    private val api = RecordingSessionApi()

    @Before
    fun setUp() {
        // The adaptor posts through this static holder, so it is replaced before every test.
        ApiHolder.instance = ApiHolder(api)
        // The {brand} and {deviceKey} segments and the {?eventType} query are filled in when an
        // event is fired.
        TrackingNetworkAdaptor.endpointTraffic = "https://events.test/{brand}/{deviceKey}{?eventType}"
    }

    /**
     * Consent categories become their string values, and a fixed profile id lets tests see whether
     * the profile reaches the body.
     */
    private fun baseData(loggedIn: Boolean, vararg approved: ConsentCategory) = BaseData(
        consentData = ConsentData(approved.map { it.value }.toMutableList()),
        profileData = ProfileData(id = "profile-1"),
    ).apply {
        userData.loggedIn = loggedIn
        deviceData.key = "device-key"
    }

    @Test
    fun uiEventIsPostedWithItsDataAndWithoutProfileWhenLoggedOut() = runBlocking {
        val data = baseData(false, ConsentCategory.PERFORMANCE)
        TrackingNetworkAdaptor.fireEvent(VPTrackingEvent.UI_INTERACTION, data, listOf(UiData(action = "click", location = "home")))

        assertEquals(1, api.posts.size)
        val (url, body) = api.posts[0]
        // Traced expansion: the brand becomes streamco, deviceData.key gives device-key, and
        // UI_INTERACTION becomes the eventType query ui_interaction.
        assertEquals("https://events.test/streamco/device-key?eventType=ui_interaction", url)
        assertTrue(body.contains("\"uiData\""))
        assertTrue(body.contains("\"click\""))
        // fireEvent clears profileData on the passed object itself when the user is logged out.
        assertNull(data.profileData)
        assertFalse(body.contains("profile-1"))
    }

    /**
     * Across these cases and the first test, an event is sent only when logged out with
     * PERFORMANCE approved or when logged in with USER_LOGGED_IN approved.
     */
    @Test
    fun loggedInConsentDecidesWhetherAnEventIsSent() = runBlocking {
        // Logged in without the logged-in consent: dropped.
        TrackingNetworkAdaptor.fireEvent(VPTrackingEvent.UI_INTERACTION, baseData(true, ConsentCategory.PERFORMANCE), emptyList())
        // Logged out but carrying the logged-in consent: dropped.
        TrackingNetworkAdaptor.fireEvent(VPTrackingEvent.UI_INTERACTION, baseData(false, ConsentCategory.USER_LOGGED_IN), emptyList())
        // Logged out with no approval at all: dropped.
        TrackingNetworkAdaptor.fireEvent(VPTrackingEvent.UI_INTERACTION, baseData(false), emptyList())
        assertEquals(0, api.posts.size)

        TrackingNetworkAdaptor.fireEvent(VPTrackingEvent.UI_INTERACTION, baseData(true, ConsentCategory.USER_LOGGED_IN), emptyList())
        assertEquals(1, api.posts.size)
        // Logged in, the profile id is kept in the body.
        assertTrue(api.posts[0].second.contains("profile-1"))
    }

    @Test
    fun contentDataKeepsOnlySvodAndDropsHouseIdOfASeries() {
        val dto = VPTrackingContentDto(_type = "series", seriesHouseId = "s-1", houseId = "h-1", contentTypes = listOf("TVOD", "SVOD"))
        val content = TrackingDtoMapper.toContentData(dto, ContentData.TrackingEventType.IMPRESSION)

        // Of TVOD and SVOD, only SVOD survives the mapping.
        assertEquals(listOf("SVOD"), content.types)
        // For a series, houseId is dropped while seriesHouseId stays, and IMPRESSION maps to the
        // context string "impression".
        assertNull(content.houseId)
        assertEquals("s-1", content.seriesHouseId)
        assertEquals("impression", content.context)
    }
}
