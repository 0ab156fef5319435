/*
 * Dagger factory for LoginRepository. Its get() gathers a LoginRemoteDataSource, the app
 * dispatchers and an OkHttp Cache from their providers. It hands all three to
 * LoginModule.provideLoginRepository through the static method, which refuses a null result. Only
 * the module and the providers are stored, so each get() repeats the whole sequence.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import okhttp3.Cache;

import com.bratebex.network.features.login.LoginRemoteDataSource;
import com.bratebex.network.features.login.LoginRepository;

import dispatchers.AppDispatchers;

public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
    private final LoginModule module;
    private final Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider;
    private final Provider<AppDispatchers> dispatcherProvider;
    private final Provider<Cache> cacheProvider;

    public LoginModule_ProvideLoginRepositoryFactory(LoginModule module,
            Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider,
            Provider<Cache> cacheProvider) {
        this.module = module;
        this.loginRemoteDataSourceProvider = loginRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
    }

    public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module,
            Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider,
            Provider<Cache> cacheProvider) {
        return new LoginModule_ProvideLoginRepositoryFactory(module, loginRemoteDataSourceProvider, dispatcherProvider, cacheProvider);
    }

    /**
     * Static path for callers that already hold the data source, dispatchers and Cache. get()
     * calls it as well, so both paths share the null check.
     */
    public static LoginRepository provideLoginRepository(LoginModule instance,
            LoginRemoteDataSource loginRemoteDataSource, AppDispatchers dispatcher,
            Cache cache) {
        LoginRepository repository =
                instance.provideLoginRepository(loginRemoteDataSource, dispatcher, cache);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public LoginRepository get() {
        // Arguments are fetched left to right: data source, dispatchers, then Cache. A throw from
        // any provider skips the providers after it and the module call.
        return provideLoginRepository(module, loginRemoteDataSourceProvider.get(), dispatcherProvider.get(), cacheProvider.get());
    }
}
