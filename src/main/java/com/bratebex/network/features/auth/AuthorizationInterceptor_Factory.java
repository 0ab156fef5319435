package com.bratebex.network.features.auth;

import ai.a_2;

import com.bratebex.network.features.login.LoginService;

import mi.d_2;

public final class AuthorizationInterceptor_Factory implements d_2 {
    private final d_2<LoginService> loginServiceProvider;

    private final d_2<AuthManager> authManagerProvider;

    public AuthorizationInterceptor_Factory(
            d_2<LoginService> loginServiceProvider,
            d_2<AuthManager> authManagerProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Returns a new factory on every call; nothing is cached here.
     */
    public static AuthorizationInterceptor_Factory create(
            d_2<LoginService> loginServiceProvider,
            d_2<AuthManager> authManagerProvider) {
        return new AuthorizationInterceptor_Factory(loginServiceProvider, authManagerProvider);
    }

    public static AuthorizationInterceptor newInstance(a_2<LoginService> loginService,
                                                       a_2<AuthManager> authManager) {
        return new AuthorizationInterceptor(loginService, authManager);
    }

    @Override
    public AuthorizationInterceptor get() {
        // Both providers go through mi.a_2.a rather than get(), so the interceptor gets a_2
        // handles to LoginService and AuthManager.
        return newInstance(mi.a_2.a(loginServiceProvider), mi.a_2.a(authManagerProvider));
    }
}
