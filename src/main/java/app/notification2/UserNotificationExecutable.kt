/*
 * Fetches user notifications for an asynchronous loader. execute expands the stored URL template,
 * builds a GET request and runs it on a new NetworkEngine over the small-cache client, blocking
 * until the response arrives. buildFlowRequest then wraps the response in an ApiResponse typed for
 * either a notification response or an authentication error.
 */
package app.notification2

import android.content.Context
import api.VPApi
import api.ApiResponse
import api.RequestBuilder
import api.UserNotificationRequest
import app.logging2.AppLog
import app.pageloader.AsyncExecutable
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.networkV2.api.dto.usernotification.VPUserNotificationResponse
import network.NetworkEngine
import kotlinx.coroutines.runBlocking
import okhttp3.Request

/**
 * Executes a user notification request.
 */
class UserNotificationExecutable(
    context: Context?,
    userNotificationUrl: String,
    isLoggedIn: Boolean
) : AsyncExecutable<app.gson.ApiResponse<VPUserNotificationResponse?, AuthenticationResponseError?>> {

    private val url: String = userNotificationUrl

    override val tag: String
        get() = "VPUserNotificationExecutable"

    override fun execute(): ApiResponse<VPUserNotificationResponse, AuthenticationResponseError> {
        try {
            // Expanding with no variables leaves no template values filled in.
            val expandedUrl = UriTemplate.fromTemplate(url).expand()
            val request = RequestBuilder.buildGetRequest(expandedUrl)
            // Each call builds its own engine; nothing is shared between executions.
            val networkEngine = NetworkEngine(VPApi.component.smallCacheClient)
            return buildFlowRequest(networkEngine, request)
        } catch (e: IllegalArgumentException) {
            // Only the last 10 characters of the URL are logged, inside an IllegalStateException
            // that keeps the original as its cause. The original exception is then rethrown, so
            // the loader still sees the failure.
            AppLog.logThrowable(
                IllegalStateException("Notification url: " + url.takeLast(10), e)
            )
            throw e
        }
    }

    private fun buildFlowRequest(
        networkEngine: NetworkEngine,
        request: Request
    ): ApiResponse<VPUserNotificationResponse, AuthenticationResponseError> {
        // Runs on the loader's worker thread, which waits for the response; the returned
        // ApiResponse parses it into the success or error type.
        val response = runBlocking { UserNotificationRequest(networkEngine, request) }
        return ApiResponse(
            response,
            VPUserNotificationResponse::class.java,
            AuthenticationResponseError::class.java
        )
    }
}
