/*
 * Adapts the network layer's callback to an AsyncResponseCallback. A received response is parsed
 * into an ApiResponse typed for profile fetch results and profile API errors. An IOException is
 * dropped and replaced by an empty ApiResponse, so the listener is called once for either outcome.
 */
package api

import app.network2.ResponseCallback
import app.gson.AsyncResponseCallback
import network.profiles.UserProfilesGetResult
import com.bratebex.network.features.login.AuthenticationResponseError as ProfilesApiError
import okhttp3.Response
import java.io.IOException

/**
 * Response Callback used for the getProfile API call
 * */
class GenericResponseCallback(private val listener: AsyncResponseCallback<UserProfilesGetResult?, ProfilesApiError>) : ResponseCallback {

    override fun onFailure(e: IOException) {
        val response: ApiResponse<UserProfilesGetResult, ProfilesApiError> = ApiResponse()
        listener.onAsyncResponse(response)
    }

    @Throws(IOException::class)
    override fun onResponse(response: Response) {
        val apiResponse = ApiResponse(
            response,
            UserProfilesGetResult::class.java,
            ProfilesApiError::class.java
        )
        listener.onAsyncResponse(apiResponse)
    }

}
