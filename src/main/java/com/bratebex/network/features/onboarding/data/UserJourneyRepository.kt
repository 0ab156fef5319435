/*
 * Fetches, advances and resets the user's journeys through UserJourneyRemoteDataSource, passing
 * userIdProvider.getCountryName() as the user id and the preferred profile id. withToken is the
 * shared gate: it switches to IO, reads the token and hands the remote call an authorization
 * value. A successful fetch also stores the returned journeys' links in OnboardingLinkStore, where
 * PostSignupRemoteDataSource later looks up its service links.
 */
package com.bratebex.network.features.onboarding.data

import auth.AccessTokenProvider
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.onboarding.model.Action
import com.bratebex.network.features.onboarding.model.UserJourneyProgressResponse
import com.bratebex.network.features.onboarding.model.UserJourneyResponse
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import locale.info.CountryInfo
import network.NetworkResult
import java.io.IOException

/**
 * The signed-in user's journeys, for the profile in use: each call runs on the IO dispatcher with
 * the user's token, read afresh, and fails without a request when there is none.
 */
class UserJourneyRepository(
    private val userJourneyRemoteDataSource: UserJourneyRemoteDataSource,
    private val accessTokenProvider: AccessTokenProvider,
    private val userIdProvider: CountryInfo,
    private val dispatcherProvider: AppDispatchers,
) {
    /**
     * Empty when no preferred profile is set. It is read on each call, so it follows profile
     * changes.
     */
    private val profileId: String
        get() = UserInfo.preferredProfileId.orEmpty()

    private suspend fun <T : Any> withToken(call: suspend (String) -> NetworkResult<T>): NetworkResult<T> =
        withContext(dispatcherProvider.io) {
            // Returning from the withContext lambda makes this Error the result of the whole call,
            // and call is never invoked.
            val token = accessTokenProvider.getAccessToken()
                ?: return@withContext NetworkResult.Error(IOException("No auth token saved for user journey request"))
            // The header value is the token after an "MTG-AT " prefix, so a token abc gives
            // "MTG-AT abc".
            call("MTG-AT $token")
        }

    /**
     * Only a Success updates the stored links; a failure leaves the previous ones in place.
     */
    suspend fun getUserJourney(journeyIds: List<String>): NetworkResult<UserJourneyResponse> = withToken {
        // setJourneyLinks replaces all service links with this reply's, but keeps the progress
        // links of journeys absent from the reply.
        userJourneyRemoteDataSource.getUserJourney(userIdProvider.getCountryName(), profileId, journeyIds, it)
            .also { result -> if (result is NetworkResult.Success) OnboardingLinkStore.setJourneyLinks(result.data.journeys) }
    }

    /**
     * Unlike the other two calls, this passes no user or profile id, only the step, action and
     * journey.
     */
    suspend fun updateUserJourney(stepId: String, action: Action, journeyId: String): NetworkResult<UserJourneyProgressResponse> =
        withToken { userJourneyRemoteDataSource.updateUserJourney(stepId, action, journeyId, it) }

    suspend fun resetUserJourney(journeyId: String): NetworkResult<UserJourneyProgressResponse> = withToken {
        userJourneyRemoteDataSource.resetUserJourney(userIdProvider.getCountryName(), profileId, journeyId, it)
    }
}
