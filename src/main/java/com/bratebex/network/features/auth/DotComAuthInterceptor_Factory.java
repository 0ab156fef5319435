package com.bratebex.network.features.auth;

import ai.a_2;

import mi.d_2;

public final class DotComAuthInterceptor_Factory implements d_2 {
    private final d_2<AuthManager> authManagerProvider;

    public DotComAuthInterceptor_Factory(d_2<AuthManager> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    public static DotComAuthInterceptor_Factory create(
            d_2<AuthManager> authManagerProvider) {
        return new DotComAuthInterceptor_Factory(authManagerProvider);
    }

    public static DotComAuthInterceptor newInstance(a_2<AuthManager> authManager) {
        return new DotComAuthInterceptor(authManager);
    }

    @Override
    public DotComAuthInterceptor get() {
        // The provider is passed through mi.a_2.a rather than called, so the interceptor receives
        // an a_2 handle to AuthManager.
        return newInstance(mi.a_2.a(authManagerProvider));
    }
}
