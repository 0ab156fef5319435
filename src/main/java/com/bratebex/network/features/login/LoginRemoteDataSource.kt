/*
 * Each LoginService request goes through one shared helper, which turns the Retrofit response into
 * a NetworkResult and passes safeApiCall an error message and the url as extra data. Most methods
 * take an already expanded url. deviceAuthorization expands a Link itself, and codeLogin passes
 * its fixed path in place of a url.
 */
package com.bratebex.network.features.login

import com.bratebex.network.features.links.Link
import network.NetworkResult
import network.expandLink
import network.safeApiCall
import retrofit2.Response
import java.io.IOException

/**
 * Runs each login call through safeApiCall: a response with a body is a Success, anything else an
 * Error with the HTTP status.
 */
class LoginRemoteDataSource(private val loginService: LoginService) {

    suspend fun portabilityCheck(url: String): NetworkResult<PortabilityResponse> =
        call("Error checking portability, url:$url", url) { loginService.portabilityCheck(url) }

    /** The password arrives URL-encoded from [LoginRepository]. */
    suspend fun loginUser(url: String, encodedPassword: String): NetworkResult<AuthenticationResult> =
        call("Error logging in, url:$url", url) { loginService.loginUser(url, encodedPassword) }

    suspend fun persistentLoginUser(url: String): NetworkResult<AuthenticationResult> =
        call("Error with persistent login, url:$url", url) { loginService.persistentLoginUser(url) }

    /**
     * Expansion happens before the call, so the expanded url appears in both the error message and
     * the extra data.
     */
    suspend fun deviceAuthorization(link: Link): NetworkResult<DeviceAuthResponse> {
        val url = link.expandLink()
        return call("Error authorizing device, url:$url", url) { loginService.deviceAuthorization(url) }
    }

    suspend fun authorizationCheck(url: String): NetworkResult<AuthCheckResponse> =
        call("Error checking device authorization, url:$url", url) { loginService.authorizationCheck(url) }

    /**
     * The code login takes no url argument, so the relative CODE_LOGIN_PATH is passed as the url
     * extra data.
     */
    suspend fun codeLogin(code: String): NetworkResult<TvLoginResponse> =
        call("Error with code login", LoginService.CODE_LOGIN_PATH) { loginService.codeLogin(code) }

    /**
     * request is invoked only inside the lambda given to safeApiCall, together with errorMessage
     * and a one-entry map holding the url.
     */
    private suspend fun <T : Any> call(
        errorMessage: String,
        url: String,
        request: suspend () -> Response<T>
    ): NetworkResult<T> = safeApiCall(
        {
            val response = request()
            val body = response.body()
            // A 2xx reply with no body is still an Error. Retrofit gives a null body for a 204, so
            // the result is an Error whose statusCode is 204.
            if (response.isSuccessful && body != null) {
                NetworkResult.Success(body)
            } else {
                // The status code ends the message and is also set as statusCode; for example, a
                // 401 on login gives "Error logging in, url:<url> 401".
                NetworkResult.Error(IOException("$errorMessage ${response.code()}"), statusCode = response.code())
            }
        },
        errorMessage,
        mapOf("url" to url)
    )
}
