/*
 * Supplies a Stetho OkHttp interceptor, tagged with NetworkInterceptor, so network traffic can be
 * inspected through Stetho's developer-tools bridge.
 */
package com.bratebex.network.core.di.modules

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.bratebex.network.core.di.annotations.NetworkInterceptor
import okhttp3.Interceptor

internal object NetworkLoggersModule {

    @NetworkInterceptor
    internal fun provideStethoInterceptor(): Interceptor = StethoInterceptor()
}
