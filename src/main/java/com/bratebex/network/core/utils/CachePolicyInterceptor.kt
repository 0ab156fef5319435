package com.bratebex.network.core.utils

import cg.F_2
import cg.v_2
import ec.Logger

/**
 * Interceptor for setting the cache time for http clients to work with This interceptor sets a
 * max age = MAX_AGE_SECONDS, and the max stale to MAX_STALE_SECONDS.
 */
class CachePolicyInterceptor : v_2 {

    /**
     * A request that already has a non-empty Cache-Control value passes through unchanged.
     */
    override fun intercept(chain: v_2.a_2): F_2 {
        val originalRequest = chain.p()
        val shouldNotUseCache = originalRequest.b(CACHE_CONTROL_HEADER)
        if ((shouldNotUseCache != null) && (shouldNotUseCache.isNotEmpty())
        ) {
            Logger.a("Skipping cache due to:[$shouldNotUseCache]", null)
            return chain.b(originalRequest)
        }
        // Responses stay fresh for 600 s (10 min) and may be served up to 3600 s (1 h) stale after
        // that.
        val cacheControl = "public, max-age=$MAX_AGE_SECONDS, max-stale=$MAX_STALE_SECONDS"
        return chain
                .b(
                        originalRequest
                                .c()
                                .d(CACHE_CONTROL_HEADER, cacheControl)
                                .b()
                )
    }

    companion object {
        // Cache constants
        private const val CACHE_CONTROL_HEADER = "Cache-Control"
        private const val MAX_AGE_SECONDS = 600
        private const val MAX_STALE_SECONDS = 3600
    }
}
