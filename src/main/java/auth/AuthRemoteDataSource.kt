package auth

import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import network.NetworkResult
import java.io.IOException

class AuthRemoteDataSource(
    private val authService: AuthService
) {
    /** Handle Api request for authenticating a playback stream
     * @param url Authentication url to authenticate with
     * @return [NetworkResult] authentication response
     */
    internal suspend fun authPlayback(url: String): NetworkResult<VPPlaybackAuthorizationResponse> {
        val response = authService.authPlayback(url)
        val body = response.body()
        // A 2xx status with an empty body is still an error; the message carries the HTTP code and
        // status text.
        return if (response.isSuccessful && body != null) {
            NetworkResult.Success(body)
        } else {
            NetworkResult.Error(IOException("Error authenticating stream ${response.code()} ${response.message()}"))
        }
    }
}
