/*
 * Logs each request and its reply through the tagged logger. Before sending, it logs the URL, the
 * connection and the headers. Afterwards it logs the elapsed time and status code, and adds the
 * response headers when the call fails. Usernames in URLs are blanked and sensitive header values
 * are masked before anything is written.
 */
package app.network.interceptors

import android.annotation.SuppressLint
import app.logging2.errorTagged
import app.logging2.infoTagged
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
class LoggingInterceptor : Interceptor {
    /**
     * Values of these header names, matched in any letter case, are logged as "***".
     */
    val sensitiveHeaders = listOf("Cookie", "Set-Cookie", "Authorization")
    /**
     * Because .* is greedy, this matches up to the last & in the URL. For example,
     * a?username=bob&x=1&y=2 becomes a?username=&y=2. A URL with no & after username= is left
     * unchanged.
     */
    val usernamePattern = Regex("username=(.*)&")
    fun headersToMap(headers: Headers): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        for (i in 0 until headers.size) {
            // A header name that repeats keeps only its last value, because each name is a single
            // map key.
            map[headers.name(i)] = if (sensitiveHeaders.any { it.equals(headers.name(i), ignoreCase = true) }) "***" else headers.value(i)
        }
        return map
    }

    @SuppressLint("DefaultLocale")
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.nanoTime()
        val request = chain.request()
        val url = usernamePattern.replace(request.url.toString(), "username=&")
        // For application interceptors this is null, and %s then prints null.
        val connection = chain.connection()
        infoTagged( tag = TAG, msg =
                    String.format("Sending request %s on %s%n%s", url, connection, headersToMap(request.headers)) )
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        // The nanosecond difference is divided into fractional milliseconds, so 12,345,678 ns is
        // logged as 12.3ms.
        val millis = (t2 - startTime) / 1e6
        // This is the request that produced the response, which can be a redirect target rather
        // than the request that was sent.
        val requestUri = usernamePattern.replace(response.request.url.toString(), "username=&")
        val statusCode: Int = response.code
        // isSuccessful is true for codes 200 to 299; any other code is logged as an error together
        // with the response headers.
        if (response.isSuccessful) {
            infoTagged( tag = TAG, msg =
                        String.format("Received response for %s in %.1fms Status code:%s", requestUri, millis, statusCode) )
        } else {
            errorTagged( tag = TAG, msg =
                         String.format(
                            "Request failed for %s in %.1fms%n%s Status code:%s",
                            requestUri, millis, headersToMap(response.headers), statusCode) )
        }
        return response
    }

    companion object {
        private const val TAG = "VPHttpLoggingInterceptor"
    }
}
