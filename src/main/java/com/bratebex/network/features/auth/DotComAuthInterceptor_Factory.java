/*
 * Dagger factory holding one AuthManager provider; each get builds a separate
 * DotComAuthInterceptor, and create and the constructor only store the provider without calling
 * it.
 */
package com.bratebex.network.features.auth;

import dagger.internal.DoubleCheck;
import dagger.Lazy;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DotComAuthInterceptor_Factory implements Factory<DotComAuthInterceptor> {
    private final Provider<AuthManager> authManagerProvider;

    public DotComAuthInterceptor_Factory(Provider<AuthManager> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    public static DotComAuthInterceptor_Factory create(
            Provider<AuthManager> authManagerProvider) {
        return new DotComAuthInterceptor_Factory(authManagerProvider);
    }

    /**
     * Accepts an already-built Lazy handle; passing one shared Lazy to several calls makes those
     * interceptors share the single AuthManager value it memoizes.
     */
    public static DotComAuthInterceptor newInstance(Lazy<AuthManager> authManager) {
        return new DotComAuthInterceptor(authManager);
    }

    @Override
    public DotComAuthInterceptor get() {
        // The provider is passed through DoubleCheck.lazy rather than called, so the interceptor receives
        // a Lazy handle to AuthManager.
        return newInstance(DoubleCheck.lazy(authManagerProvider));
    }
}
