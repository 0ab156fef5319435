/*
 * Builds OkHttp requests that all start from newBaseRequestBuilder, which sets both User-Agent and
 * X-User-Agent from UserAgent.userAgent(). authorizedRequestBuilder adds a JSON Content-Type and
 * an "MTG-AT <token>" Authorization header on top of that. The PUT builders attach a UTF-8 JSON
 * body to the authorized builder. The GET and form POST builders use only the base headers.
 */
package api

import com.bratebex.networkV2.api.VPGsonCreator
import app.network.UserAgent
import app.push2.RegisterNotificationTokenRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBuilder {

    fun buildPutRequest(
            baseUrl: String,
            accessToken: String,
            requestObj: RegisterNotificationTokenRequest
    ): Request {
        val builder = authorizedRequestBuilder(accessToken)
        builder.url(baseUrl)
        // The request object is serialized by the shared Gson helper before it is sent, unlike
        // buildPutRequestWithToken, which takes ready-made JSON.
        val json = VPGsonCreator.toJson(requestObj)
        builder.method("PUT", json.toRequestBody("application/json; charset=utf-8".toMediaType()))
        return builder.build()
    }

    /**
     * Builds a new GET request.
     * @param url The URL for the request
     * @return The request object, ready to be executed
     */
    fun buildGetRequest(url: String): Request {
        val requestBuilder: Request.Builder = newBaseRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.method("GET", null)
        return requestBuilder.build()
    }

    /**
     * Builds a new POST request.
     * @param url The URL for the request
     * @return The request object, ready to be executed
     */
    fun buildFormPostRequest(url: String): Request {
        val requestBuilder: Request.Builder = newBaseRequestBuilder()
        val contentType = "application/x-www-form-urlencoded"
        requestBuilder.addHeader("Content-Type", contentType)
        requestBuilder.url(url)
        // The form POST sends an empty body, so any parameters must already be in the url.
        requestBuilder.method("POST", "".toRequestBody("$contentType; charset=utf-8".toMediaType()))
        return requestBuilder.build()
    }

    /**
     * The json string is sent exactly as given. The caller is responsible for its validity.
     */
    fun buildPutRequestWithToken(url: String, bearerToken: String?, json: String): Request {
        val builder = authorizedRequestBuilder(bearerToken)
        builder.url(url)
        builder.method("PUT", json.toRequestBody("application/json; charset=utf-8".toMediaType()))
        return builder.build()
    }

    fun newBaseRequestBuilder(): Request.Builder {
        val requestBuilder: Request.Builder = Request.Builder()
        requestBuilder.addHeader("User-Agent", UserAgent.userAgent())
        requestBuilder.addHeader("X-User-Agent", UserAgent.userAgent())
        return requestBuilder
    }

    /**
     * The token is interpolated as-is. A null caller produces the header "MTG-AT null", and an
     * empty one produces "MTG-AT ".
     */
    fun authorizedRequestBuilder(caller: String?): Request.Builder {
        val builder: Request.Builder = newBaseRequestBuilder()
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("Authorization", "MTG-AT $caller")
        return builder
    }

    /**
     * Runs once, on the first access to RequestBuilder.
     */
    init {
        // Builder with the default user agent headers; it is not used afterwards
        val builder = Request.Builder()
        val blockUserAgent: String = UserAgent.blockUserAgent
        builder.addHeader("User-Agent", blockUserAgent)
        builder.addHeader("X-User-Agent", blockUserAgent)
    }
}
