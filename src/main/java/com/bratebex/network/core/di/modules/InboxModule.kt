package com.bratebex.network.core.di.modules

import retrofit2.Retrofit

import com.bratebex.network.features.inbox.InboxService

import dagger.Module
import dagger.Provides

@Module
class InboxModule {
    /**
     * This is unscoped: a new proxy is made per injection.
     */
    @Provides
    fun provideInboxService(@SharedRetrofit retrofit: Retrofit): InboxService =
        retrofit.create(InboxService::class.java)
}
