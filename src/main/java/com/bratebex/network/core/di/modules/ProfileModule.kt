/*
 * Wires the profile feature: a Retrofit profile service, a repository over the remote and local
 * data sources, and the ProfileManager interface bound to its implementation.
 */
package com.bratebex.network.core.di.modules

import retrofit2.Retrofit

import coroutines.DispatcherProvider

import com.bratebex.network.features.profile.ProfileManager
import com.bratebex.network.features.profile.ProfileManagerImpl
import com.bratebex.network.features.profile.ProfileRemoteDataSource
import com.bratebex.network.features.profile.ProfileRepository
import com.bratebex.network.features.profile.ProfileService
import com.bratebex.network.features.profile.db.ProfileLocalDataSource

import dagger.Binds
import dagger.Module
import javax.inject.Named
import dagger.Provides

@Module
abstract class ProfileModule {

    /**
     * The provides methods live in the companion object so the abstract module can also hold the
     * Binds method; both of these providers are unscoped.
     */
    @Module
    companion object {

        @Provides
        fun provideProfileService(@Named(SharedNetModule.SHARED_RETROFIT) retrofit: Retrofit): ProfileService {
            return retrofit.create(ProfileService::class.java)
        }

        @Provides
        fun provideProfileRepository(
            profileRemoteDataSource: ProfileRemoteDataSource,
            profileLocalDataSource: ProfileLocalDataSource,
            dispatcherProvider: DispatcherProvider
        ) = ProfileRepository(profileRemoteDataSource, profileLocalDataSource, dispatcherProvider)
    }

    /**
     * Binds adds no factory code: a request for ProfileManager is served however
     * ProfileManagerImpl is constructed and scoped.
     */
    @Binds
    abstract fun provideProfileManager(profileManagerImpl: ProfileManagerImpl): ProfileManager
}
