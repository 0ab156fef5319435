/*
 * Fetches a playback authorization for a templated play link, blocking the calling thread until
 * the reply arrives. execute expands the template, sends a GET request through a coroutine run
 * with runBlocking, and parses the reply into a success or error result. A reply marked as a
 * retryable error is read again from its raw JSON as an error object. An empty play link makes no
 * request and returns an error result with code -1.
 */
package app.authorization

import android.text.TextUtils
import api.VPApi
import api.ApiResponse
import app.gson.ApiResponse as ApiResult
import api.AuthorizePlaybackCoroutine
import api.RequestBuilder
import app.logging2.AppLog
import app.pageloader.AsyncExecutable
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.player.VPAuthorizationResponseImpl
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import kotlinx.coroutines.runBlocking

class AuthorizationLoader(private val playlink: String?, private val authType: Int) :
	AsyncExecutable<ApiResult<VPAuthorizationResponse?, VPAuthorizationResponseError?>?> {

	val requestFactory: VPApi = VPApi

	override val tag: String
		get() = "AuthorizationLoaderExecutable"

	override fun execute(): ApiResult<VPAuthorizationResponse?, VPAuthorizationResponseError?>? {
		if (!TextUtils.isEmpty(playlink)) {
			// Only types 1, 2 and 3 are accepted; any other value throws before a request is made.
			if (authType != 1 && authType != 2 && authType != 3) {
				throw IllegalArgumentException("Unknown authorization type: $authType")
			}

			val baseUrl = UriTemplate.fromTemplate(playlink).expand()

			val request = RequestBuilder.buildGetRequest(baseUrl)

			val coroutine = AuthorizePlaybackCoroutine(requestFactory.component.createMainFactory(), request)

			// Blocks the current thread until the HTTP call completes.
			val httpResponse = runBlocking { coroutine() }

			val rawResponse = ApiResponse(httpResponse, VPPlaybackAuthorizationResponse::class.java, VPAuthorizationResponseError::class.java)

			val response: VPAuthorizationResponse? = rawResponse.data

			// A successful parse can still carry a retryable error, so its raw JSON is turned into
			// an error object and returned with no data.
			if (response != null && response.isRetryableError()) {
				val error = VPGsonCreator.getGson().fromJson(response.rawJson, VPAuthorizationResponseError::class.java)
				return VPAuthorizationResponseImpl(null, error)
			}

			@Suppress("UNCHECKED_CAST")
			return rawResponse as ApiResult<VPAuthorizationResponse?, VPAuthorizationResponseError?>
		} else {
			AppLog.logThrowable(Throwable("Invalid playlink ($playlink)"))

			return VPAuthorizationResponseImpl(null, VPAuthorizationResponseError().apply { code = -1 })
		}
	}

}
