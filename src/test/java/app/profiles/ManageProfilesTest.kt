/*
 * Drives profile management against the in-process program with canned backend answers. signIn
 * starts the program with a two-profile list, installs a signed-in user and the profile links,
 * builds the profile view model, and makes one listed profile the watching one. Each test then
 * installs a fresh CannedResponses through answer and acts through the view model or its
 * repository. It checks the single recorded request's method, URL, Authorization header and JSON
 * body, along with the states, the session's profile and the account's profile counts that follow.
 */
package app.profiles

import androidx.lifecycle.SavedStateHandle
import app.cast.provider.VPUserProfileViewModel
import app.cast.provider.VPUserProfileViewModel.ProfileState
import app.injection.FragmentComponentImpl
import app.injection.ViewModelComponentImpl
import app.pagecache.SectionManager
import app.profile3.EditProfileParams
import app.profile4.ProfileUtils
import app.profile5.UserSession
import app.session2.SessionState
import com.bratebex.network.features.login.VPUserData
import com.bratebex.network.features.profile.VPProfileType
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import network.InProcessProgram
import network.ProfilesAnswers
import okhttp3.Request
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Manage profiles: a profile is edited, added and deleted through the profile screens'
 * view model and repository; each request carries the user's token, and the account's profile
 * counts follow (they decide whether another adult profile may be added).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class ManageProfilesTest {

    private lateinit var viewModel: VPUserProfileViewModel

    @Before
    fun signIn() {
        // The first answer lists an adult and then a kid, so the view model's first load sees two
        // profiles in that order.
        val component = InProcessProgram.start(CannedResponses(200, ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.kid)))
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "token-1"))
        SessionState.refreshToken = ProfilesAnswers.PROFILES_LINK
        SessionState.sessionToken = ProfilesAnswers.PROFILE_LINK
        // Drops the repository singleton so the view model built below gets a repository for the
        // program just started, not one kept from an earlier test.
        VPUserProfileRepository.SingletonHolder.instance = null
        // The profile screens' view model, as the program's view model component builds it.
        viewModel = ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .settingsViewModel.get() as VPUserProfileViewModel
        // Waits for the first profile load. Index 1 of the collected profiles is the kid from the
        // list answer, so every test starts with the child profile watching.
        val profiles = InProcessProgram.await { viewModel.userProfileInfo.value }
        UserSession.instance!!.setProfile(ProfileUtils.collectProfileData(profiles.first)[1])
    }

    /**
     * Installs a new canned answer as the program's current one and returns it, so the test can
     * read back the requests it recorded.
     */
    private fun answer(code: Int, body: String) = CannedResponses(code, body).also { InProcessProgram.answer = it }

    /**
     * Copies the request body into a buffer and parses it as JSON; a request without a body throws
     * here.
     */
    private fun Request.json() = JSONObject(Buffer().also { body!!.writeTo(it) }.readUtf8())

    /** Saves as the edit screen does: its params hold the profile's type before the edit, then the picked one. */
    private fun edit(params: EditProfileParams): List<ProfileState> {
        val states = mutableListOf<ProfileState>()
        // The observer records every state the save emits; the tests read the first as Loading and
        // the second as the outcome.
        viewModel.editProfileState.observeForever { states.add(it.content) }
        viewModel.profileSelectionRequest.value = params
        // Setting profileSelectionRequest starts the save; the wait ends once exactly two states
        // are recorded.
        InProcessProgram.await { states.takeIf { it.size == 2 } }
        return states
    }

    @Test
    fun editingTheWatchingKidsProfileToAdultIsSavedAndRenewsItsPages() {
        // The answer lists Kim as an adult, with counts of two adults and no children, which the
        // view model's counts must reflect afterwards.
        val backend = answer(200, ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.profile("p2", "Kim", "adult", false), adults = 2, children = 0))
        SectionManager.clearSections()

        // The old type is child and the new type is adult, so the watching profile changes type,
        // which isSelectedProfileChanged reports.
        val states = edit(EditProfileParams("p2", "Kim", VPProfileType.child, VPProfileType.adult, "1", false, true, "sv"))

        val request = backend.requests.single()
        assertEquals("PUT", request.method)
        assertEquals("https://profiles.test/profiles/p2", request.url.toString())
        // The user's access token travels in the Authorization header after the "MTG-AT" prefix.
        assertEquals("MTG-AT token-1", request.header("Authorization"))
        val body = request.json()
        assertEquals("adult", body.getString("type"))
        assertEquals(false, body.getBoolean("restricted"))
        assertEquals("sv", body.getString("language"))

        assertEquals(ProfileState.Loading, states[0])
        val saved = states[1] as ProfileState.Successful
        assertTrue(saved.isSelectedProfileChanged)
        assertEquals("adult", UserSession.instance!!.profile?.type)
        val counts = viewModel.userProfileInfo.value!!.second
        assertEquals(2 to 0, counts.numberOfAdultProfiles to counts.numberOfChildProfiles)
    }

    @Test
    fun aRefusedEditFails() {
        // With a 500 answer, the edit ends in Failure and the watching profile keeps its child
        // type.
        answer(500, """{"code":500}""")
        val states = edit(EditProfileParams("p2", "Kim", VPProfileType.child, VPProfileType.child, "1", true, true, null))
        assertTrue(states[1] is ProfileState.Failure)
        assertEquals("child", UserSession.instance!!.profile?.type)
    }

    @Test
    fun anAddedAdultProfileReachesTheAdultLimitAndADeletedOneFreesIt() = runBlocking {
        // The create answer carries the new profile in data and the full list in embedded, now
        // three profiles with two adults.
        val created = answer(200, """{"data":{"id":"p3","name":"Ola","type":"adult","avatarId":4,"isOwner":false,"restricted":false},
            "embedded":{"profiles":[${ProfilesAnswers.adult},${ProfilesAnswers.kid},${ProfilesAnswers.profile("p3", "Ola", "adult", false)}]}}""")
        val newProfile = viewModel.userRepository.createProfileAsync("Ola", VPProfileType.adult, "4")
        assertEquals("p3", newProfile?.id)
        val post = created.requests.single()
        // The query string is cut off before comparing, so only the method and path of the create
        // request are checked.
        assertEquals("POST" to "https://profiles.test/users/u1/profiles", post.method to post.url.toString().substringBefore("?"))
        assertEquals("Ola", post.json().getString("name"))
        // Waits until the view model holds the three-profile list; with two adults, the counts
        // report the adult limit reached.
        assertTrue(InProcessProgram.await { viewModel.userProfileInfo.value?.takeIf { it.first.size == 3 } }.second.hasReachedAdultLimit())

        val deleted = answer(200, ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.kid))
        // fetchProfile for p3 sends the DELETE checked next and returns the two profiles of the
        // answer.
        assertEquals(2, viewModel.userRepository.fetchProfile("p3", VPProfileType.adult).size)
        assertEquals("DELETE" to "https://profiles.test/profiles/p3", deleted.requests.single().let { it.method to it.url.toString() })
        // Back to one adult and one kid, the adult limit is no longer reached.
        assertTrue(!InProcessProgram.await { viewModel.userProfileInfo.value?.takeIf { it.first.size == 2 } }.second.hasReachedAdultLimit())
    }
}
