/*
 * Runtime-retained marker annotation, applied in the shown code to an interceptor provider.
 */
package com.bratebex.network.core.di.annotations

@Retention(AnnotationRetention.RUNTIME)
internal annotation class NetworkInterceptor
