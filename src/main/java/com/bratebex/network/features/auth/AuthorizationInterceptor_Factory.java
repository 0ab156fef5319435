/*
 * Dagger factory that returns a new AuthorizationInterceptor per get call, handing it Lazy
 * wrappers around the LoginService and AuthManager providers so that neither dependency is
 * resolved while the interceptor is built.
 */
package com.bratebex.network.features.auth;

import dagger.internal.DoubleCheck;
import dagger.Lazy;
import dagger.internal.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.login.LoginService;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
    private final Provider<LoginService> loginServiceProvider;

    private final Provider<AuthManager> authManagerProvider;

    public AuthorizationInterceptor_Factory(
            Provider<LoginService> loginServiceProvider,
            Provider<AuthManager> authManagerProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Returns a new factory on every call; nothing is cached at this level.
     */
    public static AuthorizationInterceptor_Factory create(
            Provider<LoginService> loginServiceProvider,
            Provider<AuthManager> authManagerProvider) {
        return new AuthorizationInterceptor_Factory(loginServiceProvider, authManagerProvider);
    }

    /**
     * Both arguments are Lazy, so any caller of this static path must wrap its own values; the
     * constructor never receives a resolved LoginService or AuthManager.
     */
    public static AuthorizationInterceptor newInstance(Lazy<LoginService> loginService,
                                                       Lazy<AuthManager> authManager) {
        return new AuthorizationInterceptor(loginService, authManager);
    }

    @Override
    public AuthorizationInterceptor get() {
        // Both providers go through DoubleCheck.lazy rather than get(), so the interceptor gets Lazy
        // handles to LoginService and AuthManager.
        return newInstance(DoubleCheck.lazy(loginServiceProvider), DoubleCheck.lazy(authManagerProvider));
    }
}
