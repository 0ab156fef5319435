/*
 * Re-authenticates a user through a persistent-login URL and hands the parsed response to the page
 * loader as an AsyncExecutable. execute() first refuses to run within 10 seconds of the last
 * success, which is kept in the shared companion field. It then needs valid user data, a relogin
 * URL and a persistentLogin cookie before it makes a blocking GET with the device id expanded into
 * the URL template. A missing precondition or an unsuccessful response forces a logout on the
 * current UserSession, and a success restarts the throttle window.
 */
package login2

import api.ApiResponse
import api.RequestBuilder
import api.VPApi
import app.network.client.NetworkClients
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.authentication.model.ReloginLinks
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.VPUserData
import app.deviceid2.DeviceIdProvider
import app.pageloader.AsyncExecutable
import kotlinx.coroutines.runBlocking
import app.logging2.AppLog
import network.NetworkEngine
import app.gson.ApiResponse as ApiResult
import app.profile5.UserSession

internal class RefreshAuthenticationExecutable(
    private val user: VPUserData,
    links: ReloginLinks,
) : AsyncExecutable<ApiResult<AuthenticationResult?, AuthenticationResponseError?>?> {

    companion object {
        private const val TAG = "VPRefreshAuthenticationExecutable"
        /**
         * Shared by every instance; -1 means no success has been recorded yet. It is written only
         * after a successful response and read by the throttle check in execute().
         */
        var lastSuccessTimeMillis = -1L
    }

    private val reloginUrl: String? = links.persistentLoginUrl

    init {
        // Invalid data is only logged here; execute() checks again and returns null without
        // sending a request.
        if (!user.isValid()) {
            AppLog.logThrowable(IllegalArgumentException("$TAG initiated with non-valid userdata"))
        }
    }

    override val tag: String
        get() = TAG

    /**
     * Fixed failure returned by the throttle, so callers get an unsuccessful result with no data
     * rather than null.
     */
    class FailedAuthenticationResult :
        ApiResult<AuthenticationResult?, AuthenticationResponseError?> {
        override fun success() = false
        override val data: AuthenticationResult? = null
        override val apiError: AuthenticationResponseError =
            AuthenticationResponseError(1500)

        override val httpStatusCode: Int = 500
    }

    override fun execute(): ApiResult<AuthenticationResult?, AuthenticationResponseError?>? {

        // Limit how often a client can try to login. If we tried to successfully login
        // over the last 10 seconds, we won't try it again.
        if (lastSuccessTimeMillis != -1L &&
            lastSuccessTimeMillis + 10000L > System.currentTimeMillis()
        ) {
            // Example: a success at t=1000 ms and a call at t=6000 ms give 1000+10000 > 6000, so
            // this logs 5000 and the call fails; a call at t=11001 proceeds.
            AppLog.info("$TAG: Time since last success: " + ((System.currentTimeMillis() - lastSuccessTimeMillis)))
            AppLog.logThrowable(IllegalStateException("Relogin happened too soon after earlier attempt. Forcing failure"))
            return FailedAuthenticationResult()
        }

        if (user.isValid()) {
            // Persistent login is tried only when the cookie jar holds a cookie named
            // persistentLogin; its value is not read here.
            val loginToken = NetworkClients.sInstance.cookieJar?.loadAll()
                ?.firstOrNull { it.name == "persistentLogin" }
            val hasToken = loginToken != null
            val response = if (reloginUrl != null && hasToken) {
                AppLog.infoTagged(TAG, "Trying persistent login")
                // The deviceId variable comes from the cached id; if no id is cached, the variable
                // stays unset in the expansion.
                val expandedUrl = UriTemplate
                    .fromTemplate(reloginUrl)
                    .expand(mapOf("deviceId" to DeviceIdProvider.cachedDeviceId?.id))
                AppLog.infoTagged("VPApi", "Persistent login link: $expandedUrl")
                val request = RequestBuilder.buildGetRequest(expandedUrl)

                val client = NetworkEngine(VPApi.component.authorizationClient)
                // Blocks the calling thread until the response arrives, then wraps it with the
                // success and error types.
                runBlocking { client.executeSynchronously(request) }.let { response ->
                    ApiResponse(
                        response,
                        AuthenticationResult::class.java,
                        AuthenticationResponseError::class.java
                    )
                }
            } else {
                AppLog.infoTagged(
                    TAG, "Persistent login not possible (has token = $hasToken), " +
                            "url is ${if (reloginUrl == null) "null" else "not null"}"
                )
                null
            }.also {
                // Both a skipped attempt (null) and a failed response force a logout; in the null
                // case execute() then returns null.
                if (it == null || !it.success()) {
                    UserSession.instance?.forceLogout("Persistent relogin failed")
                }
            } ?: return null

            return response.also {
                // Only successes start the 10-second throttle window.
                if (it.success()) {
                    lastSuccessTimeMillis = System.currentTimeMillis()
                }
            }
        }
        // Invalid user data leads to no request and no logout, just a null result.
        return null
    }
}
