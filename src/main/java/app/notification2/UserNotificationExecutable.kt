package app.notification2

import android.content.Context
import api.ApiClient
import api.ApiResponse
import api.RequestBuilder
import api.UserNotificationRequest
import app.coroutines.CoroutineLauncher
import app.dispatch.RequestDispatcher
import app.logging2.Log2
import app.pageloader.AsyncExecutable
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.networkV2.api.dto.usernotification.VPUserNotificationResponse
import network.NetworkEngine
import okhttp3.Request

/**
 * Executes a user notification request.
 */
class UserNotificationExecutable(
    context: Context?,
    userNotificationUrl: String,
    isLoggedIn: Boolean
) : AsyncExecutable {

    private val url: String = userNotificationUrl

    override fun getTag(): String {
        return "VPUserNotificationExecutable"
    }

    override fun execute(): ApiResponse<VPUserNotificationResponse, AuthenticationResponseError> {
        try {
            // An IllegalArgumentException thrown while building the URL or request is logged and
            // rethrown below.
            val expandedUrl = UriTemplate.fromTemplate(url).expand()
            val request = RequestBuilder.buildGetRequest(expandedUrl)
            val networkEngine = NetworkEngine(ApiClient.component.smallCacheClient)
            return buildFlowRequest(networkEngine, request)
        } catch (e: IllegalArgumentException) {
            // Only the last 10 characters of the url go into the log, and the original exception
            // is kept as the cause.
            Log2.logThrowable(
                IllegalStateException("Notification url: " + url.takeLast(10), e)
            )
            // Rethrown after logging, so callers still see the failure.
            throw e
        }
    }

    private fun buildFlowRequest(
        networkEngine: NetworkEngine,
        request: Request
    ): ApiResponse<VPUserNotificationResponse, AuthenticationResponseError> {
        val callable = UserNotificationRequest(networkEngine, request, null)
        // The request runs on the request dispatcher, and the returned ApiResponse wraps the
        // deferred result with the success and error types.
        val deferred = CoroutineLauncher.launch(RequestDispatcher.getDispatcher(), callable)
        return ApiResponse(
            deferred,
            VPUserNotificationResponse::class.java,
            AuthenticationResponseError::class.java
        )
    }
}
