package com.bratebex.network.core.utils

import okhttp3.Response
import okhttp3.Interceptor
import app.logging2.Logger

/**
 * Interceptor for setting the cache time for http clients to work with This interceptor sets a
 * max age = MAX_AGE_SECONDS, and the max stale to MAX_STALE_SECONDS.
 */
class CachePolicyInterceptor : Interceptor {

    /**
     * A request that already has a non-empty Cache-Control value passes through unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val shouldNotUseCache = originalRequest.header(CACHE_CONTROL_HEADER)
        if ((shouldNotUseCache != null) && (shouldNotUseCache.isNotEmpty())
        ) {
            Logger.debug("Skipping cache due to:[$shouldNotUseCache]", null)
            return chain.proceed(originalRequest)
        }
        // Responses stay fresh for 600 s (10 min) and may be served up to 3600 s (1 h) stale after
        // that.
        val cacheControl = "public, max-age=$MAX_AGE_SECONDS, max-stale=$MAX_STALE_SECONDS"
        return chain
                .proceed(
                        originalRequest
                                .newBuilder()
                                .header(CACHE_CONTROL_HEADER, cacheControl)
                                .build()
                )
    }

    companion object {
        // Cache constants
        private const val CACHE_CONTROL_HEADER = "Cache-Control"
        private const val MAX_AGE_SECONDS = 600
        private const val MAX_STALE_SECONDS = 3600
    }
}
