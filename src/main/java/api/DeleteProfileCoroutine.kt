/*
 * Sends an authorized DELETE to the given profile url on the profiles-management client and wraps
 * the reply in an ApiResponse, parsing success bodies with the same type used for profile fetches.
 * An empty url or token skips the request entirely, and either that or a null engine response
 * yields an empty ApiResponse.
 */
package api

import network.NetworkEngine
import network.profiles.UserProfilesGetResult as UserProfilesDeleteResult
import com.bratebex.network.features.login.AuthenticationResponseError as ProfilesApiError

/**
 * Processes the DELETE profile request
 * */
class DeleteProfileCoroutine(
    private val url: String,
    private val token: String
) {
    suspend operator fun invoke(): ApiResponse<*, *> {
        if (url.isNotEmpty() && token.isNotEmpty()) {
            val client = getClient()
            val request = RequestBuilder.authorizedRequestBuilder(token)
                .url(url)
                .delete()
                .build()
            return client.executeSynchronously(request)?.let {
                ApiResponse(it, UserProfilesDeleteResult::class.java, ProfilesApiError::class.java)
            } ?: ApiResponse<UserProfilesDeleteResult, ProfilesApiError>()
        }
        return ApiResponse<UserProfilesDeleteResult, ProfilesApiError>()
    }

    private fun getClient(): NetworkEngine {
        return VPApi.component.getProfilesManagementClient()
    }
}
