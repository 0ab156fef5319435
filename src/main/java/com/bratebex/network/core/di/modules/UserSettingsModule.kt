/*
 * Provides the user settings service and repository as singletons, so every consumer in the
 * component shares one instance of each.
 */
package com.bratebex.network.core.di.modules

import retrofit2.Retrofit

import com.bratebex.network.features.usersettings.UserSettingsRemoteDataSourceImpl
import com.bratebex.network.features.usersettings.UserSettingsRepository
import com.bratebex.network.features.usersettings.UserSettingsRepositoryImpl
import com.bratebex.network.features.usersettings.UserSettingsService

import dagger.Module
import javax.inject.Named
import dagger.Provides

import javax.inject.Singleton

@Module
class UserSettingsModule {
    @Provides
    @Singleton
    fun provideUserSettingsService(@Named(SharedNetModule.SHARED_RETROFIT) retrofit: Retrofit): UserSettingsService =
        retrofit.create(UserSettingsService::class.java)

    /**
     * Takes the concrete remote data source class directly, so that class must be injectable on
     * its own; the repository is exposed only through its interface.
     */
    @Provides
    @Singleton
    fun provideUserSettingsRepository(userSettingsRemoteDataSource: UserSettingsRemoteDataSourceImpl): UserSettingsRepository =
        UserSettingsRepositoryImpl(userSettingsRemoteDataSource)
}
