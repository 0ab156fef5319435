package userrating

import app.compose.StabilityMarker
import app.preferences.Preferences
import app.profile5.UserSession
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.VPGsonCreator
import kotlinx.coroutines.runBlocking
import network.AppNetwork
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rate a title: a thumb is saved with a PUT and taken back with a DELETE, both with the user's token. */
@RunWith(RobolectricTestRunner::class)
class UserRatingTest {

    @After
    fun tearDown() {
        UserSession.instance = null
        BratebexApplication.instance = null
    }

    @Test
    fun aThumbIsSavedAndRemovedWithTheUsersToken() = runBlocking {
        val app = AppNetwork.install()
        val preferences = Preferences.getUserPreferences(app)
        preferences.setPlayerMode(VPGsonCreator.toJson2(VPUserData(userId = "u1", accessToken = "tok-1")))
        UserSession.instance = UserSession(preferences)
        val viewModel = UserRatingViewModel(StabilityMarker())

        val saved = AppNetwork.answer(200, "{}")
        viewModel.putUserRating("https://api.test/rating/p1", "up")
        val put = saved.requests.single()
        assertEquals("PUT", put.method)
        assertEquals("https://api.test/rating/p1", put.url.toString())
        assertEquals("MTG-AT tok-1", put.header("Authorization"))
        assertEquals("""{"userRating":"up"}""", Buffer().also { put.body!!.writeTo(it) }.readUtf8())

        val removed = AppNetwork.answer(204, "")
        viewModel.deleteUserRating("https://api.test/rating/p1")
        assertEquals("DELETE", removed.requests.single().method)
        assertEquals("MTG-AT tok-1", removed.requests.single().header("Authorization"))
    }
}
