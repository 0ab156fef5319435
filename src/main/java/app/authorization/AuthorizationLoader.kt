package app.authorization

import android.text.TextUtils
import api.VPApi
import api.ApiResponse
import api.AuthorizePlaybackCoroutine
import api.RequestBuilder
import app.logging2.Log2
import app.pageloader.AsyncExecutable
import bm.i_2
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.player.VPAuthorizationResponseImpl
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import ym.g

/**
 * authType must be 1, 2 or 3; any other value throws, but only once a playlink is present.
 */
class AuthorizationLoader(private val playlink: String?, private val authType: Int) : AsyncExecutable {

	val requestFactory: ApiClient = ApiClient

	override fun getTag(): String {
		return "AuthorizationLoaderExecutable"
	}

	/**
	 * Returns one of three shapes: the raw ApiResponse, an error-only VPAuthorizationResponseImpl
	 * for retryable errors, or error code -1 for an empty playlink.
	 */
	override fun execute(): Any {
		if (!TextUtils.isEmpty(playlink)) {
			if (authType != 1 && authType != 2 && authType != 3) {
				throw IllegalArgumentException("Unknown authorization type: $authType")
			}

			// The playlink template is expanded with no variable values.
			val baseUrl = UriTemplate.fromTemplate(playlink).expand()

			val request = RequestBuilder.buildGetRequest(baseUrl)

			val coroutine = AuthorizePlaybackCoroutine(VPApi.component.client(), request, null)

			val httpResponse = g.d(i_2.a, coroutine)

			val rawResponse = ApiResponse(httpResponse, VPPlaybackAuthorizationResponse::class.java, VPAuthorizationResponseError::class.java)

			val response: VPAuthorizationResponse? = rawResponse.data

			// Retryable errors are parsed again from the raw JSON into the error type.
			if (response != null && response.isRetryableError) {
				val error = VPGsonCreator.fromJson(response.rawJson, VPAuthorizationResponseError::class.java)
				return VPAuthorizationResponseImpl(null, error)
			}

			return rawResponse
		} else {
			Log2.logThrowable(Throwable("Invalid playlink ($playlink)"))

			return VPAuthorizationResponseImpl.errorCode(-1)
		}
	}

}
