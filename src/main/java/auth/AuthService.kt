package auth

import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Auth service
 */
interface AuthService {

    /**
     * Authenticate an playback stream
     *
     * @param url full url
     * @return Data that the app needs to perform the authentication
     */
    @GET
    suspend fun authPlayback(
        @Url url: String
    ): Response<VPPlaybackAuthorizationResponse>
}
