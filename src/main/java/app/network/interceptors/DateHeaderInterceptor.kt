/*
 * Hands each response's Date header to a callback after the request has run, or an empty string if
 * the header is absent, and returns the response unchanged.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
class DateHeaderInterceptor(val dateCallback: (String) -> Unit) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val dateTime = response.headers["Date"] ?: ""
        dateCallback(dateTime)
        return response
    }
}
