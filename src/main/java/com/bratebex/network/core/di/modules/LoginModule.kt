/*
 * Provides the login Retrofit service from the shared Retrofit configuration and a login
 * repository that also receives the OkHttp cache.
 */
package com.bratebex.network.core.di.modules

import retrofit2.Retrofit

import dispatchers.AppDispatchers

import okhttp3.Cache

import com.bratebex.network.features.login.LoginRemoteDataSource
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.LoginService

import dagger.Module
import javax.inject.Named
import dagger.Provides

@Module
class LoginModule {

    @Provides
    fun provideLoginService(@Named(SharedNetModule.SHARED_RETROFIT) retrofit: Retrofit): LoginService {
        return retrofit.create(LoginService::class.java)
    }

    /**
     * Unscoped, like the service above, so each injection builds a new repository instance.
     */
    @Provides
    fun provideLoginRepository(
        loginRemoteDataSource: LoginRemoteDataSource,
        dispatcherProvider: AppDispatchers,
        cache: Cache
    ): LoginRepository {
        return LoginRepository(loginRemoteDataSource, dispatcherProvider, cache)
    }
}
