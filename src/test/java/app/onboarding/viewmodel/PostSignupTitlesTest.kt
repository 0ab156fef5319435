package app.onboarding.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.country.CountryProvider
import app.injection.PostSignupSubcomponentImpl
import app.profile5.UserSession
import app.util2.ViewModelFactory
import com.bratebex.network.features.login.VPUserData
import com.bratebex.network.features.onboarding.data.OnboardingLinkStore
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import network.InProcessProgram
import com.bratebex.network.features.onboarding.model.UserJourneyResponse
import com.bratebex.networkV2.api.VPGsonCreator
import okhttp3.Request
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * First-run onboarding: the user's journeys hand out the post-signup titles links; the
 * choose-titles step's view model (built by the post-signup component) fetches the titles to pick
 * from in the backend's order, sends the picked ones with the offered ones for the watching
 * profile, and keeps the pick for the next start. A refused answer ends the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class PostSignupTitlesTest {

    private lateinit var postSignup: PostSignupSubcomponentImpl

    private val journeys = """{"journeys":[{"journeyServiceUrl":"https://journeys.test/service","journeyId":"post-signup",
        "profileId":"p1","isJourneyParticipant":true,"journey":null,"_links":{
        "reportJourneyProgress":{"name":"progress","href":"https://journeys.test/progress","method":"POST"},
        "journeyServiceLinks":[
          {"name":"titles","href":"https://journeys.test/titles{?countryCode,language,profileId,userId,deviceKey}","method":"GET"},
          {"name":"selection","href":"https://journeys.test/selection{?countryCode,profileId,deviceKey}","method":"POST"}]}}]}"""

    private val titles = """{"_embedded":{"welcomeScreenTitle":{"guid":"w1","content":{"title":"Welcome"}},
        "postSignupTitles":[
          {"guid":"t1","type":"series","content":{"title":"One","images":{"imageWithTitleVertical":{"template":"https://img.test/t1{?width,height}"},
            "imageWithTitleHorizontal":{"template":"https://img.test/t1h{?width,height}"}}}},
          {"guid":"t2","type":"movie","content":{"title":"Two"}}]}}"""

    @Before
    fun signUp() {
        InProcessProgram.start(CannedResponses(503, "{}"))
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "token-1"))
        UserSession.instance!!.setProfile(VPProfileData("p1", "Anna", "adult", 1, true, false, null, null, null, null))
        CountryProvider.instance.country = "se"
        // The journeys link the market's page metadata hands out.
        OnboardingLinkStore.setUserJourneyGetLink("https://journeys.test/users/{userId}/journeys{?journeyIds,profileId}")
        postSignup = PostSignupSubcomponentImpl(InProcessProgram.component)
        // The journeys reply hands out the titles links, as UserJourneyRepository keeps them. Its
        // models are Gson classes (read here with the app's Gson): the journey service, built on
        // the kotlinx-serialization Retrofit, can't read that reply yet.
        OnboardingLinkStore.setJourneyLinks(VPGsonCreator.getGson().fromJson(journeys, UserJourneyResponse::class.java).journeys)
    }

    /** The choose-titles step's view model as the post-signup component's factory builds it. */
    private fun titlesViewModel(state: SavedStateHandle = SavedStateHandle()) =
        (postSignup.postSignupFactoryProvider.get() as ViewModelFactory<*>).create(state) as PostSignupViewModel

    private fun Request.json() = JSONObject(Buffer().also { body!!.writeTo(it) }.readUtf8())

    @Test
    fun theOfferedTitlesArePickedForTheWatchingProfileAndTheirPickIsKept() {
        val backend = CannedResponses(200, titles).also { InProcessProgram.answer = it }
        val state = SavedStateHandle()
        val viewModel = titlesViewModel(state)
        runBlocking { viewModel.fetchTitles() }

        val fetch = backend.requests.single()
        assertEquals("https://journeys.test/titles", fetch.url.toString().substringBefore("?"))
        assertEquals("se" to "u1", fetch.url.queryParameter("countryCode") to fetch.url.queryParameter("userId"))
        assertEquals("p1", fetch.url.queryParameter("profileId"))
        assertEquals("MTG-AT token-1", fetch.header("Authorization"))
        assertEquals("w1", InProcessProgram.await { viewModel.welcomeTitle.value }.content.guid)
        val offered = InProcessProgram.await { viewModel.favorites.value }.content
        assertEquals(listOf("t1" to 0, "t2" to 1), offered.map { it.id to it.position })
        // The landscape image is asked for in its landscape size.
        assertTrue(offered[0].landscapeImageUrl!!.endsWith("?width=298&height=199"))

        // The pick, as the titles grid's selection handler keeps it, is sent with the offered titles.
        val picked = arrayListOf(offered[1].copy(isSelected = true))
        state["titles"] = picked
        val saved = CannedResponses(200, "{}").also { InProcessProgram.answer = it }
        runBlocking { viewModel.saveSelectedTitles(picked) }
        val post = saved.requests.single()
        assertEquals("POST" to "https://journeys.test/selection", post.method to post.url.toString().substringBefore("?"))
        val body = post.json()
        assertEquals("""["t1","t2"]""" to """["t2"]""", body.getJSONArray("candidateTitles").toString() to body.getJSONArray("selectedTitles").toString())
        assertEquals("p1", body.getString("profileId"))
        assertNull(viewModel.done.value)

        // The next start restores the pick.
        assertEquals(listOf("t2"), titlesViewModel().getSavedTitles().map(Favorite::id))
    }

    @Test
    fun aRefusedTitlesAnswerEndsTheStepWithoutTitles() {
        InProcessProgram.answer = CannedResponses(500, """{"code":500}""")
        val viewModel = titlesViewModel()
        runBlocking { viewModel.fetchTitles() }
        InProcessProgram.await { viewModel.done.value }
        assertNull(viewModel.favorites.value)
    }

    /** A title whose image comes without a template is offered all the same. */
    @Test
    fun aTitleWhoseImageHasNoTemplateIsOffered() {
        InProcessProgram.answer = CannedResponses(200, """{"_embedded":{"welcomeScreenTitle":{"guid":"w1","content":{"title":"Welcome"}},
            "postSignupTitles":[{"guid":"t1","type":"series","content":{"title":"One","images":{"imageWithTitleVertical":{}}}}]}}""")
        val viewModel = titlesViewModel()
        runBlocking { viewModel.fetchTitles() }
        assertEquals(listOf("t1"), InProcessProgram.await { viewModel.favorites.value }.content.map { it.id })
        assertNull(viewModel.done.value)
    }
}
