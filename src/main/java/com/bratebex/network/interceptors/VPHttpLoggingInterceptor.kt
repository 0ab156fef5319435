package com.bratebex.network.interceptors

import app.logging2.Logger

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

class VPHttpLoggingInterceptor : Interceptor {

    private val headersToObfuscate =
        mutableListOf(
            "Cookie",
            "Set-Cookie",
            "Authorization",
        )

    /**
     * Greedy, so it clears up to the last '&': username=a&p=1&q=2 becomes username=&q=2; a
     * username with no '&' after it stays.
     */
    private val userNameRegex = Regex("username=(.*)&")

    private fun obfuscateUrl(url: HttpUrl): String {
        return url.toString().replace(userNameRegex, REPLACEMENT_STRING)
    }

    private fun obfuscatedHeaders(headers: Headers): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            // A repeated header name keeps one entry holding its last value, at its first
            // position.
            for (i in 0 until headers.size) {
                // Header names are case-insensitive (HTTP/2 sends them in lower case)
                val hidden = headersToObfuscate.any { it.equals(headers.name(i), ignoreCase = true) }
                val value = if (hidden) "***" else headers.value(i)
                put(headers.name(i), value)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.nanoTime()
        log(
            String.format(
                "Sending request %s on %s%n%s",
                obfuscateUrl(request.url),
                chain.connection(),
                obfuscatedHeaders(request.headers),
            ),
        )
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        val responseStatusCode = response.code
        // Nanoseconds to milliseconds as a Double: 12,345,678 ns logs as 12.3ms.
        val delta = (t2 - t1) / 1e6
        // The request that produced the response, so rewrites further down the chain show up here.
        val sentRequest = response.request

        log(
            if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                String.format(
                    "Received response for %s in %.1fms Status code:%s",
                    obfuscateUrl(sentRequest.url),
                    delta,
                    responseStatusCode,
                )
            } else {
                String.format(
                    "Received response for %s in %.1fms%n%sStatus code:%s",
                    obfuscateUrl(sentRequest.url),
                    delta,
                    obfuscatedHeaders(response.headers),
                    responseStatusCode,
                )
            },
        )
        return response
    }

    private fun log(logMessage: String) {
        Logger.log(TAG, logMessage)
    }

    companion object {
        private const val TAG = "VPHttpLoggingInterceptor"
        private const val REPLACEMENT_STRING = "username=&"
    }
}
