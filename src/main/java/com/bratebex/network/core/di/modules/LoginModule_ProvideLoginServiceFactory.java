package com.bratebex.network.core.di.modules;

import Mg.G_2;

import Tc.d_2;

import Vd.a_2;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.login.LoginService;

/**
 * Each get() builds through provideLoginService with the G_2 current at that call; nothing is
 * stored here.
 */
public final class LoginModule_ProvideLoginServiceFactory implements d_2 {
    private final LoginModule module;
    private final a_2<G_2> retrofitProvider;

    public LoginModule_ProvideLoginServiceFactory(LoginModule module,
            a_2<G_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static LoginModule_ProvideLoginServiceFactory create(LoginModule module,
            a_2<G_2> retrofitProvider) {
        return new LoginModule_ProvideLoginServiceFactory(module, retrofitProvider);
    }

    /**
     * get() goes through this static method, so direct callers get the same d0_2.D step.
     */
    public static LoginService provideLoginService(LoginModule instance, G_2 retrofit) {
        LoginService service = instance.provideLoginService(retrofit);
        d0_2.D(service);
        return service;
    }

    @Override
    public LoginService get() {
        return provideLoginService(module, retrofitProvider.get());
    }
}
