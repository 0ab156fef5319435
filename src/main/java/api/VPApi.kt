/*
 * Sends the app's API calls through the shared NetworkClients, reading the current UserSession for
 * the access token and profile id. The suspend functions call executeSynchronously and return
 * either the raw Response or an ApiResponse wrapper. The callback functions build GET or form POST
 * URLs and hand them to executeAsynchronously. Where the session is valid, profileId is appended
 * to the URL. Every call uses the main factory except fetchPageAsync, which uses the intercepted
 * one.
 */
package api

import android.net.Uri
import androidx.annotation.WorkerThread
import app.network2.ResponseCallback
import app.network.client.NetworkClients
import com.damnhandy.uri.template.MalformedUriTemplateException
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.network.features.login.PortabilityResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.logging2.AppLog
import network.NetworkEngine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import com.bratebex.network.features.login.AuthenticationResponseError as ProfileError
import network.profiles.VPUserProfileAvatarGetResult
import app.session2.SessionState
import app.store.ConsumptionMode
import app.profile5.UserSession

object VPApi {


    /** The shared clients, read on each use: whatever BaseClientInitializer (or a test) set last. */
    val component: NetworkClients
        get() = NetworkClients.sInstance

    /**
     * Without a session or token, the request is still sent, carrying an empty token.
     */
    suspend fun fetchWithAccessToken(apiUrl: String, jsonBody: JSONObject?, isPostMethod: Boolean): Response? {
        var accessToken = ""
        val userData = UserSession.instance?.copyUserData()
        if (userData != null) {
            accessToken = userData.accessToken ?: ""
        }

        // Building and execution run on Dispatchers.IO. The session read above happens on the
        // caller's dispatcher.
        return withContext(Dispatchers.IO) {
            val requestBuilder = RequestBuilder.authorizedRequestBuilder(accessToken)
            requestBuilder.url(apiUrl)
            if (isPostMethod) {
                // A null jsonBody still sends a POST, but with an empty JSON-typed body.
                requestBuilder.method("POST", (jsonBody?.toString() ?: "").toRequestBody("application/json; charset=utf-8".toMediaType()))
            } else {
                requestBuilder.method("GET", null)
            }
            component.createMainFactory().executeSynchronously(requestBuilder.build())
        }

    }

    fun requestWithUserId(url: String, userId: String, cb: ResponseCallback) {
        val uri = UriTemplate.fromTemplate(url)
        uri.set("userId", userId)
        val expandedUrl = uri.expand()
        var request: Request? = null
        if (SessionState.isSessionValid()) {
            // With a valid session but no profile, the query carries profileId with an empty
            // value.
            var profileId: String? = ""
            if (UserSession.instance?.profile != null) {
                profileId = UserSession.instance?.profile?.id
            }
            val expandedUrlWithProfileId = Uri.parse(expandedUrl).buildUpon()
                    .appendQueryParameter("profileId", profileId)
                    .build()
                    .toString()
            // Both branches build a form POST with an empty body, so the url holds all the data.
            request = RequestBuilder.buildFormPostRequest(expandedUrlWithProfileId)
        } else {
            request = RequestBuilder.buildFormPostRequest(expandedUrl)
        }

        val client: NetworkEngine = component.createMainFactory()

        client.executeAsynchronously(request, cb)
    }

    suspend fun fetchAuthorized(apiUrl: String): ApiResponse<VPUserProfileAvatarGetResult, ProfileError> {
        val userData = UserSession.instance?.copyUserData()
        // A request is made only when an access token exists. Without one, or when the engine
        // returns null, the empty ApiResponse below is returned, and its success() is false.
        userData?.accessToken?.let { accessToken ->
            val requestBuilder = RequestBuilder.authorizedRequestBuilder(accessToken)
            requestBuilder.url(apiUrl)
            requestBuilder.method("GET", null)
            val request = requestBuilder.build()
            val engine: NetworkEngine = component.createMainFactory()
            val response = engine.executeSynchronously(request)
            response?.let {
                // This returns from fetchAuthorized itself, not just from the let block.
                return ApiResponse<VPUserProfileAvatarGetResult, ProfileError>(response, VPUserProfileAvatarGetResult::class.java, ProfileError::class.java)
            }
        }
        return ApiResponse<VPUserProfileAvatarGetResult, ProfileError>()
    }

    /**
     * runBlocking holds the calling thread until the engine returns. A null response still yields
     * an ApiResponse, with nothing parsed.
     */
    @WorkerThread
    @Throws(InterruptedException::class)
    fun fetchSync(urlStr: String): ApiResponse<PortabilityResponse, VPAuthenticationError> {
        val requestUri = Uri.parse(urlStr).buildUpon()
        val url = requestUri.build().toString()
        val request = RequestBuilder.buildGetRequest(url)

        val engine: NetworkEngine = component.createMainFactory()
        val supportRes = runBlocking { engine.executeSynchronously(request) }
        return ApiResponse<PortabilityResponse, VPAuthenticationError>(supportRes, PortabilityResponse::class.java, VPAuthenticationError::class.java)
    }

    fun fetchPageAsync(templatedUrl: String, callback: ResponseCallback) {

        // On a malformed template, the error is logged and the function returns, so the callback
        // is never invoked.
        val uri: UriTemplate = try {
            UriTemplate.fromTemplate(templatedUrl)
        } catch (ex: MalformedUriTemplateException) {
            AppLog.error("getPageAsync: MalformedUriTemplateException: " + ex + " URL: " + templatedUrl, null)
            return
        }


        var url = uri.expand()
        // appStore is added only while ConsumptionMode.modeChangeCount is 0 or negative.
        if (ConsumptionMode.modeChangeCount < 1) {
            var builtUri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("appStore", ConsumptionMode.appStoreName)
                    .build()
            AppLog.warn("calling content with consumption mode param", null)
            url = builtUri.toString()
        }

        var request: Request? = null

        if (SessionState.isSessionValid()) {

            var profileId: String? = ""

            if (UserSession.instance?.profile != null) {
                profileId = UserSession.instance?.profile?.id
            }

            // Parameters are appended in order. For example, with both branches taken the URL ends
            // "?appStore=X&profileId=7&clientSupport=featurebox-collection".
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("profileId", profileId)
                    .appendQueryParameter("clientSupport", "featurebox-collection")
                    .build()
                    .toString()
            request = RequestBuilder.buildGetRequest(url)

        } else {
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("clientSupport", "featurebox-collection")
                    .build()
                    .toString()
            request = RequestBuilder.buildGetRequest(url)
        }

        // Page fetches are the only calls here that go through the intercepted factory.
        val client: NetworkEngine = component.createInterceptedFactory()
        client.executeAsynchronously(request, callback)
    }

    /**
     * Adds or removes a programme on the profile's my-list: the JSON body is PUT to uri with the
     * user's token. The response is closed unread.
     */
    suspend fun putMyList(uri: Uri, token: String, body: String) {
        // This builds the same request as PutMyListRequest, directly on the authorized builder.
        val request = RequestBuilder.authorizedRequestBuilder(token)
            .url(uri.toString())
            .put(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // Closing the unread response releases its connection. A null response is simply ignored.
        component.createMainFactory().executeSynchronously(request)?.close()
    }

    fun fetchUrlAsync(url: String?, cb: ResponseCallback) {
        var request: Request? = null
        // A null url sends nothing, and the callback is never called.
        if (url != null) {
            request = RequestBuilder.buildFormPostRequest(url)
        }
        val client: NetworkEngine = component.createMainFactory()
        request?.let { client.executeAsynchronously(it, cb) }
    }

}
