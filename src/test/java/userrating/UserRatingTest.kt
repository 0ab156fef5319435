package userrating

import app.compose.StabilityMarker
import app.profile5.UserSession
import com.bratebex.network.features.login.VPUserData
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import network.InProcessProgram
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rate a title: a thumb is saved with a PUT and taken back with a DELETE, both with the user's token. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class UserRatingTest {

    @Test
    fun aThumbIsSavedAndRemovedWithTheUsersToken() = runBlocking {
        InProcessProgram.start(CannedResponses(404, ""))
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "tok-1"))
        val viewModel = UserRatingViewModel(StabilityMarker())

        val saved = CannedResponses(200, "{}").also { InProcessProgram.answer = it }
        viewModel.putUserRating("https://api.test/rating/p1", "up")
        val put = saved.requests.single()
        assertEquals("PUT", put.method)
        assertEquals("https://api.test/rating/p1", put.url.toString())
        assertEquals("MTG-AT tok-1", put.header("Authorization"))
        assertEquals("""{"userRating":"up"}""", Buffer().also { put.body!!.writeTo(it) }.readUtf8())

        val removed = CannedResponses(204, "").also { InProcessProgram.answer = it }
        viewModel.deleteUserRating("https://api.test/rating/p1")
        assertEquals("DELETE", removed.requests.single().method)
        assertEquals("MTG-AT tok-1", removed.requests.single().header("Authorization"))
    }
}
