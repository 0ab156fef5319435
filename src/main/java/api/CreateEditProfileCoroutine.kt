/*
 * Sends a profile's JSON either as a POST body or through a PUT built by RequestBuilder, choosing
 * by useJsonBody, and runs it on the profiles-management client. The reply is parsed into an
 * ApiResponse typed for create/edit results and profile API errors. An empty url or token, or a
 * null response from the engine, yields an empty ApiResponse instead, so invoke never returns
 * null.
 */
package api

import org.json.JSONObject
import network.NetworkEngine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import network.profiles.UserProfilesCreateAndEditResult
import com.bratebex.network.features.login.AuthenticationResponseError as ProfilesApiError

/**
 *  Processes the PUT/POST profile create/edit request
 * */
class CreateEditProfileCoroutine(
    private val url: String,
    private val token: String,
    private val useJsonBody: Boolean,
    private val profileJson: JSONObject
) {

    suspend operator fun invoke(): ApiResponse<*, *> {
        if (url.isNotEmpty() && token.isNotEmpty()) {
            val client = getClient()
            val request = if (useJsonBody) {
                val body = profileJson.toString()
                val mediaType = "application/json; charset=utf-8"
                // The JSON branch posts with the token-bearing builder and an explicit UTF-8 JSON
                // media type.
                RequestBuilder.authorizedRequestBuilder(token)
                    .url(url)
                    .method(
                        "POST",
                        (body ?: "").toRequestBody(mediaType.toMediaType())
                    )
                    .build()
            } else {
                RequestBuilder.buildPutRequestWithToken(url, token, profileJson.toString())
            }
            return client.executeSynchronously(request)?.let {
                ApiResponse(it, UserProfilesCreateAndEditResult::class.java, ProfilesApiError::class.java)
            } ?: ApiResponse<UserProfilesCreateAndEditResult, ProfilesApiError>()
        }
        return ApiResponse<UserProfilesCreateAndEditResult, ProfilesApiError>()
    }

    private fun getClient(): NetworkEngine {
        return VPApi.component.getProfilesManagementClient()
    }
}
