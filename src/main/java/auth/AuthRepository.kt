package auth

import dispatchers.AppDispatchers
import network.NetworkResult
import network.safeApiCall

/**
 * Wraps the data source call in safeApiCall, passing the auth URL as an attribute with the
 * telemetry error message.
 */
class AuthRepository(
    private val remoteDataSource: AuthRemoteDataSource,
    val dispatcherProvider: AppDispatchers
) {
    /**
     * Make a network request to authorize a stream with the given [authUrl]
     *
     * @param authUrl a link to the authorization object
     * @return authorization response with a [NetworkResult] wrapping the response data
     */
    suspend fun authPlayback(authUrl: String) = safeApiCall(
        apiCall = { remoteDataSource.authPlayback(authUrl) },
        errorMessage = "Error authenticating stream",
        extraData = mapOf("authUrl" to authUrl)
    )

}
