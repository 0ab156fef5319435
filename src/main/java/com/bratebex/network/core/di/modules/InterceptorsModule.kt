/*
 * Declares the interceptor set so that it may be empty; the shared OkHttp client adds whatever
 * interceptors other modules contribute to it.
 */
package com.bratebex.network.core.di.modules

import okhttp3.Interceptor

import dagger.Module
import dagger.multibindings.Multibinds

@Module
abstract class InterceptorsModule {

    @Multibinds
    internal abstract fun provideInterceptors(): Set<Interceptor>
}
