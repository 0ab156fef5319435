/*
 * OkHttp interceptor that rewrites every outgoing request to carry a single Cache-Control:
 * no-cache header, replacing any existing one, before passing it down the chain.
 */
package com.bratebex.network.core.utils

import okhttp3.Interceptor
import okhttp3.Response

internal class NoneCachePolicyInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        builder.removeHeader("Cache-Control")
        builder.addHeader("Cache-Control", "no-cache")
        return chain.proceed(builder.build())
    }
}
