package com.bratebex.network.core.utils

import okhttp3.Interceptor

/**
 * Type aliases for types used in the dependency injection graph.
 */
@Suppress("unused")
internal typealias NetworkInterceptors = Interceptor
