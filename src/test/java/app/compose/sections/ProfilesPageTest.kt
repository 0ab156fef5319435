/*
 * Checks that the profiles view model loads the account's profiles and limits from a canned
 * backend and decides whether to show the rewards row. The test starts the in-process program and
 * logs a user in. It writes the profiles link and the rewards link into SessionState, builds the
 * view model through the program's view model component, and waits for the profiles to arrive
 * before it checks the list, the request sent and the rewards fields. The tear-down clears the
 * session and the repository singleton, so the next test starts without either.
 */
package app.compose.sections

import androidx.lifecycle.SavedStateHandle
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import app.profile5.UserSession
import app.profiles.VPUserProfileRepository
import app.session2.SessionState
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil

/** The profiles / account page: the account's profiles and their limits, and the rewards row. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class ProfilesPageTest {

    @After
    fun tearDown() {
        SessionState.clearSession()
        VPUserProfileRepository.SingletonHolder.instance = null
    }

    /**
     * Each call builds a new view model, and that view model reads SessionState as it stands at
     * that moment. This is why the final rewards check builds another one after the link is
     * cleared.
     */
    private fun viewModel() = ViewModelComponentImpl(InProcessProgram.component, FragmentComponentImpl(InProcessProgram.component), SavedStateHandle())
        .profileViewModel.get() as ProfilesViewModel

    @Test
    fun theAccountsProfilesAndTheRewardsRowAreShown() {
        val backend = CannedResponses(200, """{"data":{"maxNumberOfProfiles":5,"maxNumberOfAdultProfiles":4,"numberOfAdultProfiles":1},
            "embedded":{"profiles":[{"data":{"id":"p1","name":"Anna","type":"adult","avatarId":3,"isOwner":true,"restricted":false}},
            {"data":{"id":"p2","name":"Kid","type":"child","avatarId":7,"isOwner":false,"restricted":true}}]}}""")
        InProcessProgram.start(backend)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "tok-1"))
        // The repository singleton is dropped once more after the user is logged in, so the view
        // model does not reuse a repository built before this point.
        VPUserProfileRepository.SingletonHolder.instance = null
        // What the last page told the app: where the profiles are, and the rewards link.
        SessionState.refreshToken = "https://api.test/profiles{?language}"
        SessionState.userName = "https://rewards.test/me"

        val viewModel = viewModel()
        idleUntil { viewModel.profiles.value != null }

        val (profiles, limits) = viewModel.profiles.value!!
        assertEquals(listOf("Anna", "Kid"), profiles.map { it.data!!.name })
        assertEquals(5, limits.maxNumberOfProfiles)
        // The account has 1 adult profile out of a maximum of 4, so the adult limit is not
        // reached.
        assertFalse(limits.hasReachedAdultLimit())
        val request = backend.requests.single { it.url.encodedPath == "/profiles" }
        assertEquals("MTG-AT tok-1", request.header("Authorization"))
        // The request carries a language parameter, which comes from the {?language} template in
        // the link. The full URL is passed as the failure message.
        assertTrue(request.url.toString(), request.url.queryParameter("language") != null)

        assertTrue(viewModel.showRewards)
        assertEquals("https://rewards.test/me", viewModel.rewardsUrl)
        // A page without a rewards link hides the row.
        SessionState.userName = ""
        assertFalse(viewModel().showRewards)
    }
}
