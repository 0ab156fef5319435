package api

import network.NetworkEngine
import profiles.UserProfilesDeleteResult
import profiles.ProfilesApiError

/**
 * Processes the DELETE profile request
 * */
class DeleteProfileCoroutine(
    private val url: String,
    private val token: String
) {
    suspend operator fun invoke(): ApiResponse<*, *> {
        // With an empty url or token, no request is sent and an empty ApiResponse is returned.
        if (url.isNotEmpty() && token.isNotEmpty()) {
            val client = getClient()
            val request = RequestBuilder.authorizedRequestBuilder(token)
                .url(url)
                .delete()
                .build()
            // A null response maps to an empty ApiResponse.
            return client.executeSynchronously(request)?.let {
                ApiResponse(it, UserProfilesDeleteResult::class.java, ProfilesApiError::class.java)
            } ?: ApiResponse()
        }
        return ApiResponse()
    }

    private fun getClient(): NetworkEngine {
        return VPApi.networkClients.getProfilesManagementClient()
    }
}
