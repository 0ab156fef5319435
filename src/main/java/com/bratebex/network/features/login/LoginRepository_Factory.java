/*
 * Builds LoginRepository objects from a LoginRemoteDataSource, an AppDispatchers and an OkHttp
 * Cache, each taken from its own provider. get() resolves all three on every call and forwards
 * them through newInstance to the constructor, so each call yields a new repository. create wraps
 * the providers without resolving them.
 */
package com.bratebex.network.features.login;

import dispatchers.AppDispatchers;

import javax.inject.Provider;

import okhttp3.Cache;

public final class LoginRepository_Factory implements Provider {
    private final Provider<Cache> cacheProvider;
    private final Provider<AppDispatchers> dispatcherProvider;
    private final Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider;

    public LoginRepository_Factory(Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider, Provider<AppDispatchers> dispatcherProvider, Provider<Cache> cacheProvider) {
        this.loginRemoteDataSourceProvider = loginRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override // inject.Provider
    public LoginRepository get() {
        // The providers are asked left to right: data source, then dispatchers, then cache. A null
        // from any provider is forwarded here without a check.
        return newInstance(this.loginRemoteDataSourceProvider.get(), this.dispatcherProvider.get(), this.cacheProvider.get());
    }

    public static LoginRepository_Factory create(Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider, Provider<AppDispatchers> dispatcherProvider, Provider<Cache> cacheProvider) {
        return new LoginRepository_Factory(loginRemoteDataSourceProvider, dispatcherProvider, cacheProvider);
    }

    public static LoginRepository newInstance(LoginRemoteDataSource loginRemoteDataSource, AppDispatchers dispatcherProvider, Cache cache) {
        return new LoginRepository(loginRemoteDataSource, dispatcherProvider, cache);
    }
}
