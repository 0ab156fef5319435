/*
 * Provides the inbox Retrofit service from the shared Retrofit configuration and an inbox
 * repository that runs on the app dispatchers.
 */
package com.bratebex.network.core.di.modules

import retrofit2.Retrofit

import com.bratebex.network.features.inbox.InboxRemoteDataSource
import com.bratebex.network.features.inbox.InboxRepository
import com.bratebex.network.features.inbox.InboxService

import dispatchers.AppDispatchers

import dagger.Module
import javax.inject.Named
import dagger.Provides

@Module
class InboxModule {
    /**
     * Unscoped, so each injection creates a new service proxy on a newly provided shared Retrofit.
     */
    @Provides
    fun provideInboxService(@Named(SharedNetModule.SHARED_RETROFIT) retrofit: Retrofit): InboxService =
        retrofit.create(InboxService::class.java)

    /**
     * This is unscoped: a new repository per injection, on the given data source.
     */
    @Provides
    fun provideInboxRepository(inboxRemoteDataSource: InboxRemoteDataSource, dispatcher: AppDispatchers): InboxRepository =
        InboxRepository(inboxRemoteDataSource, dispatcher)
}
