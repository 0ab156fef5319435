/*
 * Tests GetUserJourneyEligibilityUseCase over the real repository and data source, with a fake
 * Retrofit service. The fake service records each request and returns one journey whose completed
 * flag the test chooses. The use case returns Eligible only for an open journey, and returns
 * Disabled when the journey is done or there is no token. The test first sets the profile id and
 * the GET link template in global stores, because the repository builds the request URL from them.
 */
package com.bratebex.network.features.onboarding.usecases

import androidx.test.core.app.ApplicationProvider
import auth.AccessTokenProvider
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.onboarding.data.OnboardingLinkStore
import com.bratebex.network.features.onboarding.data.UserJourneyRemoteDataSource
import com.bratebex.network.features.onboarding.data.UserJourneyRepository
import com.bratebex.network.features.onboarding.data.UserJourneyService
import com.bratebex.network.features.onboarding.model.Journey
import com.bratebex.network.features.onboarding.model.UserJourney
import com.bratebex.network.features.onboarding.model.UserJourneyLinks
import com.bratebex.network.features.onboarding.model.UserJourneyProgressRequest
import com.bratebex.network.features.onboarding.model.UserJourneyProgressResponse
import com.bratebex.network.features.onboarding.model.UserJourneyResponse
import com.bratebex.network.features.onboarding.model.ViewState
import com.chibatching.kotpref.Kotpref
import dispatchers.AppDispatchers
import kotlinx.coroutines.runBlocking
import locale.info.CountryInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** A user journey (the My List tooltip) is offered only while the user takes part and it is not done. */
@RunWith(RobolectricTestRunner::class)
class UserJourneyEligibilityTest {

    /**
     * The fake service records the URL and token of every GET. The GET always returns the same
     * journey and profile and differs only in completed. reset and update throw, because this flow
     * must not call them.
     */
    private class FakeJourneyService(private val completed: Boolean) : UserJourneyService {
        val calls = mutableListOf<Pair<String, String>>()

        override suspend fun getUserJourney(url: String, authorizationToken: String): Response<UserJourneyResponse> {
            calls.add(url to authorizationToken)
            val journey = Journey("mylisttooltipjourney", "tooltip", emptyList(), null, completed, null)
            val links = UserJourneyLinks(null, null, null)
            // Profile "p1" matches UserInfo.preferredProfileId, which the test sets below.
            return Response.success(UserJourneyResponse(listOf(UserJourney("", "mylisttooltipjourney", "p1", true, journey, links))))
        }

        override suspend fun resetUserJourney(url: String, authorizationToken: String): Response<UserJourneyProgressResponse> = error("unused")
        override suspend fun updateUserJourney(url: String, authorizationToken: String, request: UserJourneyProgressRequest): Response<UserJourneyProgressResponse> = error("unused")
    }

    /**
     * Builds the full chain for each case, so every call gets its own fake service and token.
     */
    private fun eligibility(service: UserJourneyService, token: String?) = GetUserJourneyEligibilityUseCase(
        UserJourneyRepository(
            UserJourneyRemoteDataSource(service),
            object : AccessTokenProvider { override fun getAccessToken() = token },
            object : CountryInfo {
                override fun getCountryCode() = "se"
                // The expected URL below has "user-1" in its {userId} slot, so the repository
                // fills that slot from this method.
                override fun getCountryName() = "user-1"
            },
            AppDispatchers(),
        )
    )

    @Test
    fun anOpenJourneyIsEligibleAndADoneOneIsNot() = runBlocking {
        // Kotpref must be initialised before UserInfo.preferredProfileId is written. The link
        // stored here is the template that the repository expands.
        Kotpref.init(ApplicationProvider.getApplicationContext())
        UserInfo.preferredProfileId = "p1"
        OnboardingLinkStore.setUserJourneyGetLink("https://journey.test/{userId}/{profileId}{?journeyIds}")

        val open = FakeJourneyService(completed = false)
        val state = eligibility(open, "token-1")("mylisttooltipjourney")
        assertEquals("mylisttooltipjourney", (state as ViewState.Eligible).journey.journeyId)
        // The template expands {userId} to user-1, {profileId} to p1 and {?journeyIds} to
        // ?journeyIds=mylisttooltipjourney, and the token is sent with the "MTG-AT " prefix.
        assertEquals("https://journey.test/user-1/p1?journeyIds=mylisttooltipjourney" to "MTG-AT token-1", open.calls.single())

        // The same journey marked as completed is no longer offered.
        assertEquals(ViewState.Disabled, eligibility(FakeJourneyService(completed = true), "token-1")("mylisttooltipjourney"))

        val signedOut = FakeJourneyService(completed = false)
        // With no token the result is Disabled, and the empty call list below shows that no
        // request was made.
        assertEquals(ViewState.Disabled, eligibility(signedOut, null)("mylisttooltipjourney"))
        assertTrue(signedOut.calls.isEmpty())
    }
}
