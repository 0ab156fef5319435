/*
 * Wraps three remote user-journey calls around a UserJourneyService: fetching journeys, resetting
 * one journey, and recording progress on a step. Each public method hands a private request
 * function to network.safeApiCall, along with an error message and a map of extra data. The
 * private function resolves its endpoint from OnboardingLinkStore, calls the service and maps the
 * response. A response counts as success only when it is successful and has a non-null body. Links
 * must be present in OnboardingLinkStore before any call, because a missing one throws
 * IllegalStateException inside the private function.
 */
package com.bratebex.network.features.onboarding.data

import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.onboarding.model.Action
import com.bratebex.network.features.onboarding.model.UserJourneyProgressRequest
import com.bratebex.network.features.onboarding.model.UserJourneyProgressResponse
import com.bratebex.network.features.onboarding.model.UserJourneyResponse
import network.NetworkResult
import network.safeApiCall
import java.io.IOException

class UserJourneyRemoteDataSource(
    private val userJourneyService: UserJourneyService,
) {

    private suspend fun requestUserJourney(
        userId: String,
        profileId: String,
        journeyIds: List<String>,
        authorizationToken: String,
    ): NetworkResult<UserJourneyResponse> {
        // check throws IllegalStateException with this message when the stored template is empty,
        // so the failure comes before any template parsing or network call.
        check(OnboardingLinkStore.userJourneyGetLink.isNotEmpty()) { "The app needs UserJourney url!" }

        // The list is joined with the default ", " separator into a single template value, so
        // ["intro", "tour"] becomes "intro, tour"; the template decides where each variable goes,
        // and expand() builds the final URL.
        val url = UriTemplate.fromTemplate(OnboardingLinkStore.userJourneyGetLink)
           .set("journeyIds", journeyIds.joinToString())
           .set("profileId", profileId)
           .set("userId", userId)
           .expand()

        val response = userJourneyService.getUserJourney(url, authorizationToken)

        // The body is read once so that the null check and the Success value refer to the same
        // object.
        val body = response.body()
        // A successful status with a null body still becomes an Error, and it carries the
        // response's status code.
        return if (response.isSuccessful && body != null) {
            NetworkResult.Success(body)
        } else {
            NetworkResult.Error(
                exception = IOException("${response.errorBody()}"),
                statusCode = response.code(),
            )
        }
    }

    private suspend fun resetJourney(
        authorizationToken: String,
        journeyId: String,
        userId: String,
        profileId: String,
    ): NetworkResult<UserJourneyProgressResponse> {
        // Here a missing link shows up as null from getResetJourneyLink, and error() turns that
        // null into IllegalStateException.
        val resetJourneyLink = OnboardingLinkStore
           .getResetJourneyLink(journeyId, userId, profileId) ?: error("The app needs resetJourneyLink url!")

        val response = userJourneyService.resetUserJourney(resetJourneyLink, authorizationToken)

        val body = response.body()
        return if (response.isSuccessful && body != null) {

            NetworkResult.Success(body)
        } else {
            NetworkResult.Error(
                IOException("${response.errorBody()}"),
                response.code(),
            )
        }
    }

    private suspend fun updateJourney(
        stepId: String,
        action: Action,
        authorizationToken: String,
        journeyId: String,
    ): NetworkResult<UserJourneyProgressResponse> {

        // The request body pairs the step with the action taken on it.
        val request = UserJourneyProgressRequest(stepId, action)
        // Update links are looked up per journey, so each journeyId needs its own entry; a journey
        // with no entry ends in IllegalStateException.
        val updateLink = OnboardingLinkStore.userJourneyUpdateLink[journeyId]
            ?: error("The app needs userJourneyUpdateLink url!")

        val response = userJourneyService
           .updateUserJourney(updateLink, authorizationToken, request)

        val body = response.body()
        return if (response.isSuccessful && body != null) {
            NetworkResult.Success(body)
        } else {
            NetworkResult.Error(
                IOException("${response.errorBody()}"),
                response.code(),
            )
        }
    }

    suspend fun getUserJourney(
        userId: String,
        profileId: String,
        journeyIds: List<String>,
        authorizationToken: String,
    ): NetworkResult<UserJourneyResponse> {
        // The private request runs inside safeApiCall, which also receives the error message and
        // the profile, the joined journey ids and the token as extra data.
        return network.safeApiCall(
            apiCall = {
                requestUserJourney(
                    userId,
                    profileId,
                    journeyIds,
                    authorizationToken,
                )
            },
            errorMessage = "Error getting userJourney",
            extraData = mapOf(
                "profileId" to profileId,
                "journeyId" to journeyIds.joinToString(),
                "token" to authorizationToken,
            ),
        )
    }

    suspend fun resetUserJourney(
        userId: String,
        profileId: String,
        journeyId: String,
        authorizationToken: String,
    ): NetworkResult<UserJourneyProgressResponse> {
        // Arguments are passed by position, and resetJourney expects the token first, so
        // reordering either signature would silently swap these strings.
        return network.safeApiCall(
            apiCall = {
                resetJourney(
                    authorizationToken,
                    journeyId,
                    userId,
                    profileId,
                )
            },
            errorMessage = "Error resetting journey",
            extraData = mapOf(
                "profileId" to profileId,
                "journeyId" to journeyId,
                "token" to authorizationToken,
            ),
        )
    }

    /**
     * Unlike the other two public calls, this one sends no user or profile id, and its extra data
     * holds only the journey id and the token.
     */
    suspend fun updateUserJourney(
        stepId: String,
        action: Action,
        journeyId: String,
        authorizationToken: String,
    ): NetworkResult<UserJourneyProgressResponse> {
        return network.safeApiCall(
            apiCall = {
                updateJourney(
                    stepId,
                    action,
                    authorizationToken,
                    journeyId,
                )
            },
            errorMessage = "Error updating userJourney",
            extraData = mapOf(
                "journeyId" to journeyId,
                "token" to authorizationToken,
            ),
        )
    }
}
