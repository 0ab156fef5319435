package com.bratebex.network.core.di.modules;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.login.LoginService;

/**
 * Each get() builds through provideLoginService with the Retrofit current at that call; nothing is
 * stored here.
 */
public final class LoginModule_ProvideLoginServiceFactory implements Factory<LoginService> {
    private final LoginModule module;
    private final Provider<Retrofit> retrofitProvider;

    public LoginModule_ProvideLoginServiceFactory(LoginModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static LoginModule_ProvideLoginServiceFactory create(LoginModule module,
            Provider<Retrofit> retrofitProvider) {
        return new LoginModule_ProvideLoginServiceFactory(module, retrofitProvider);
    }

    /**
     * get() goes through this static method, so direct callers get the same Preconditions.checkNotNullFromProvides step.
     */
    public static LoginService provideLoginService(LoginModule instance, Retrofit retrofit) {
        LoginService service = instance.provideLoginService(retrofit);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public LoginService get() {
        return provideLoginService(module, retrofitProvider.get());
    }
}
