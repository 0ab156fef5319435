/*
 * Builds and sends the traditional username/password login. The url template is expanded with the
 * user name, a persistent flag and the cached device id, and the URL-encoded password goes in the
 * form body of a POST. The request runs on the authorization client, or on the main client when
 * none is set, and the reply is parsed into an authentication-result or error ApiResponse.
 */
package login

import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.login.AuthenticationResult
import api.ApiResponse
import api.RequestBuilder
import api.VPApi
import app.deviceid2.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import app.logging2.AppLog
import network.NetworkEngine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.UnsupportedEncodingException
import java.net.CookieHandler
import java.net.URLEncoder

/**
 * Processes login request
 */
class LoginRequestCoroutine(
    private val urlTemplate: String,
    private val userName: String,
    private val password: String,
) {

    suspend operator fun invoke(): ApiResponse<*, *> {
        val loginTemplate = UriTemplate.fromTemplate(urlTemplate)
        with(loginTemplate) {
            set("username", userName)
            set("persistent", true)
            set("deviceId", DeviceIdProvider.cachedDeviceId?.id)
        }
        val uri = loginTemplate.expand()

        // If encoding throws, the exception is logged and the password is sent as given.
        var encodedPassword = password
        try {
            encodedPassword = URLEncoder.encode(password, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            AppLog.logException(e)
        }

        // Encoding keeps characters such as & and = in the password from splitting this form body
        // into extra fields; for example "a&b" becomes a%26b.
        val dataString = "password=$encodedPassword"

        AppLog.debugTagged("VPApi", "Traditonal login link: $uri")
        val authorizedRequestBuilder = RequestBuilder.newBaseRequestBuilder()
            .header("Content-Type", "application/x-www-form-urlencoded")
            .url(uri)
            .method(
                "POST",
                dataString.toRequestBody(
                    ("application/x-www-form-urlencoded" + "; charset=utf-8").toMediaType()
                )
            )

        val request = authorizedRequestBuilder.build()
        // Falls back to the main client when no authorization client is set
        val networkClients = VPApi.component
        val client = NetworkEngine(networkClients.authorizationClient ?: networkClients.mainClient)

        AppLog.debugTagged("VPApi", "CookieHandler: " + CookieHandler.getDefault())
        // The engine's nullable Response is passed straight into ApiResponse without a null check
        // here.
        val response = runBlocking { client.executeSynchronously(request) }
        return ApiResponse(
            response,
            AuthenticationResult::class.java,
            AuthenticationResponseError::class.java
        )
    }
}
