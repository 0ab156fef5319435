/*
 * Watches for too-many-requests responses and replaces their body with a JSON
 * AuthenticationResponseError marked as brute-force protected, with a failing status. The status
 * code, headers and other fields of the original response are kept, because the builder starts
 * from it.
 */
package app.network.interceptors

import com.bratebex.network.features.login.AuthConstants
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.networkV2.api.VPGsonCreator
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
class RateLimitInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == AuthConstants.HTTP_STATUS_TOO_MANY_REQUESTS) {
            return generate429Response(response)
        }
        return response
    }

    private fun generate429Response(originalResponse: Response): Response {
        val responseBuilder = originalResponse.newBuilder()

        // The error object repeats the too-many-requests status and sets isSuccess to false, so
        // the JSON body describes the same failure on its own.
        val errorResponse = AuthenticationResponseError(AuthConstants.BRUTE_FORCE_PROTECTED).apply {
            statusCode = AuthConstants.HTTP_STATUS_TOO_MANY_REQUESTS
            isSuccess = false
        }

        val jsonErrorResponse = VPGsonCreator.toJson(errorResponse)

        val body = jsonErrorResponse.toResponseBody("application/json".toMediaTypeOrNull())
        // The original body is closed because it is discarded here, which releases its underlying
        // stream.
        originalResponse.body?.close()

        return responseBuilder
            .body(body)
            .build()
    }
}
