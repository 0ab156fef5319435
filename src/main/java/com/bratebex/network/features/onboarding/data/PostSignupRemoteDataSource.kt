/*
 * Each request expands a journey service link template from OnboardingLinkStore with caller
 * values. It sends the request through PostSignupService with the authorization header and turns
 * the response into a NetworkResult inside safeApiCall. A journeys reply must have stored the
 * links first, or link() throws. The fetch needs a body to succeed, while the save counts any
 * successful status as success.
 */
package com.bratebex.network.features.onboarding.data

import com.bratebex.network.features.onboarding.model.Method
import com.bratebex.network.features.onboarding.model.SelectedTitles
import com.bratebex.network.features.onboarding.model.SelectedTitlesRequest
import com.bratebex.network.features.onboarding.model.SignupTitles
import com.damnhandy.uri.template.UriTemplate
import network.NetworkResult
import network.safeApiCall
import retrofit2.Response
import java.io.IOException

/**
 * Fetches the titles offered after signup and sends the user's picks, through the journey service
 * links (GET: the titles, POST: the selection) the user journeys handed out.
 */
class PostSignupRemoteDataSource(
    private val postSignupService: PostSignupService,
) {

    /**
     * Picks the link by HTTP method, GET for the titles and POST for the selection, then sets each
     * entry of values as a template variable before expanding.
     */
    private fun link(method: Method, values: Map<String, String>): String {
        // error() throws IllegalStateException. link() is only called inside the apiCall lambdas,
        // so this throw happens within safeApiCall.
        val template = OnboardingLinkStore.getJourneyServiceLink(method)
            ?: error("The app needs the post-signup $method url!")
        return UriTemplate.fromTemplate(template).apply { values.forEach { (k, v) -> set(k, v) } }.expand()
    }

    /**
     * Used only by getSignupTitles. saveSelectedTitles checks the status alone, so a success
     * without a body still counts there.
     */
    private fun <T : Any> result(response: Response<T>): NetworkResult<T> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            NetworkResult.Success(body)
        } else {
            // Also reached for a 2xx reply without a body, in which case the Error carries a 2xx
            // code.
            NetworkResult.Error(IOException("${response.errorBody()}"), response.code())
        }
    }

    /** values fill the link template: countryCode, language, profileId, userId, deviceKey. */
    suspend fun getSignupTitles(values: Map<String, String>, authorizationToken: String): NetworkResult<SignupTitles> =
        safeApiCall(
            apiCall = { result(postSignupService.getSignupTitles(link(Method.GET, values), authorizationToken)) },
            errorMessage = "Error getting post-signup titles",
            extraData = values,
        )

    /**
     * Only countryCode, profileId and deviceKey fill the POST link. The candidate and selected
     * title lists travel in the body instead.
     */
    suspend fun saveSelectedTitles(request: SelectedTitlesRequest, authorizationToken: String): NetworkResult<Unit> {
        // The same map also goes to safeApiCall as extraData.
        val values = mapOf("countryCode" to request.countryCode, "profileId" to request.profileId, "deviceKey" to request.deviceKey)
        return safeApiCall(
            apiCall = {
                val body = SelectedTitles(request.countryCode, request.profileId, request.deviceKey,
                    request.candidateTitles, request.selectedTitles)
                val response = postSignupService.saveSelectedTitles(link(Method.POST, values), authorizationToken, body)
                if (response.isSuccessful) NetworkResult.Success(Unit)
                else NetworkResult.Error(IOException("${response.errorBody()}"), response.code())
            },
            errorMessage = "Error saving post-signup titles",
            extraData = values,
        )
    }
}
