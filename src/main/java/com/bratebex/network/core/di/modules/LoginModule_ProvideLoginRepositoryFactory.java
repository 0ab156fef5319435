package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import cache.Cache;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.login.LoginRemoteDataSource;
import com.bratebex.network.features.login.LoginRepository;

import dispatcher.Dispatcher;

/**
 * Keeps no LoginRepository; each get() reads all three providers and calls the module again.
 */
public final class LoginModule_ProvideLoginRepositoryFactory implements d_2 {
    private final LoginModule module;
    private final a_2<LoginRemoteDataSource> loginRemoteDataSourceProvider;
    private final a_2<Dispatcher> dispatcherProvider;
    private final a_2<Cache> cacheProvider;

    /**
     * The provider parameters have distinct types, so reordering them fails to compile rather than
     * miswiring.
     */
    public LoginModule_ProvideLoginRepositoryFactory(LoginModule module,
            a_2<LoginRemoteDataSource> loginRemoteDataSourceProvider,
            a_2<Dispatcher> dispatcherProvider,
            a_2<Cache> cacheProvider) {
        this.module = module;
        this.loginRemoteDataSourceProvider = loginRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
    }

    public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module,
            a_2<LoginRemoteDataSource> loginRemoteDataSourceProvider,
            a_2<Dispatcher> dispatcherProvider,
            a_2<Cache> cacheProvider) {
        return new LoginModule_ProvideLoginRepositoryFactory(module, loginRemoteDataSourceProvider, dispatcherProvider, cacheProvider);
    }

    public static LoginRepository provideLoginRepository(LoginModule instance,
            LoginRemoteDataSource loginRemoteDataSource, Dispatcher dispatcher,
            Cache cache) {
        LoginRepository repository =
                instance.provideLoginRepository(loginRemoteDataSource, dispatcher, cache);
        d0_2.D(repository);
        return repository;
    }

    @Override
    public LoginRepository get() {
        // Arguments are evaluated left to right: data source, dispatcher, then cache. If one
        // provider throws, the later ones are not asked.
        return provideLoginRepository(module, loginRemoteDataSourceProvider.get(), dispatcherProvider.get(), cacheProvider.get());
    }
}
