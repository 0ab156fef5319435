/*
 * Builds the household Retrofit service on the shared Retrofit configuration, plus a repository
 * that combines the remote data source, the app dispatchers and an access token provider.
 */
package com.bratebex.network.core.di.modules

import retrofit2.Retrofit

import dispatchers.AppDispatchers

import auth.AccessTokenProvider

import com.bratebex.network.features.household.HouseholdRemoteDataSource
import com.bratebex.network.features.household.HouseholdRepository
import com.bratebex.network.features.household.HouseholdService

import dagger.Module
import javax.inject.Named
import dagger.Provides

@Module
class HouseholdModule {

    /**
     * Unscoped, so every injection calls retrofit.create and gets a new service proxy.
     */
    @Provides
    fun provideHouseholdService(@Named(SharedNetModule.SHARED_RETROFIT) retrofit: Retrofit): HouseholdService {
        return retrofit.create(HouseholdService::class.java)
    }

    @Provides
    fun provideHouseholdRepository(
        householdRemoteDataSource: HouseholdRemoteDataSource,
        dispatcherProvider: AppDispatchers,
        accessTokenProvider: AccessTokenProvider
    ): HouseholdRepository {
        return HouseholdRepository(householdRemoteDataSource, dispatcherProvider, accessTokenProvider)
    }

}
