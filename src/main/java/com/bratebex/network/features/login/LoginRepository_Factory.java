package com.bratebex.network.features.login;

import dispatchers.AppDispatchers;

import javax.inject.Provider;

import cache.LoginCache;

public final class LoginRepository_Factory implements Provider {
    private final Provider<LoginCache> cacheProvider;
    private final Provider<AppDispatchers> dispatcherProvider;
    private final Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider;

    /**
     * The parameter order is remote source, dispatchers, cache. create() and newInstance() use the
     * same order, and changing one means changing all three.
     */
    public LoginRepository_Factory(Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider, Provider<AppDispatchers> dispatcherProvider, Provider<LoginCache> cacheProvider) {
        this.loginRemoteDataSourceProvider = loginRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override // inject.Provider
    public LoginRepository get() {
        return newInstance(this.loginRemoteDataSourceProvider.get(), this.dispatcherProvider.get(), this.cacheProvider.get());
    }

    public static LoginRepository_Factory create(Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider, Provider<AppDispatchers> dispatcherProvider, Provider<LoginCache> cacheProvider) {
        return new LoginRepository_Factory(loginRemoteDataSourceProvider, dispatcherProvider, cacheProvider);
    }

    /**
     * Arguments go to the constructor by position and unchanged.
     */
    public static LoginRepository newInstance(LoginRemoteDataSource loginRemoteDataSource, AppDispatchers dispatcherProvider, LoginCache cache) {
        return new LoginRepository(loginRemoteDataSource, dispatcherProvider, cache);
    }
}
