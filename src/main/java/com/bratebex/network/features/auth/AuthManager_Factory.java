package com.bratebex.network.features.auth;

import com.bratebex.network.features.profile.db.ProfileDatabase;

import i6.AppDispatchers;

import mi.d_2;

import vn.c_2;
import vn.n_2;

import ai.a_2;

/**
 * Each create call builds a new factory, and each get call builds a new AuthManager.
 */
public final class AuthManager_Factory implements d_2 {
    private final d_2<c_2> cacheProvider;

    private final d_2<n_2> cookieJarProvider;

    private final d_2<ProfileDatabase> profileDatabaseProvider;

    private final d_2<AppDispatchers> dispatcherProvider;

    public AuthManager_Factory(
            d_2<c_2> cacheProvider,
            d_2<n_2> cookieJarProvider,
            d_2<ProfileDatabase> profileDatabaseProvider,
            d_2<AppDispatchers> dispatcherProvider) {
        this.cacheProvider = cacheProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.profileDatabaseProvider = profileDatabaseProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static AuthManager_Factory create(
            d_2<c_2> cacheProvider,
            d_2<n_2> cookieJarProvider,
            d_2<ProfileDatabase> profileDatabaseProvider,
            d_2<AppDispatchers> dispatcherProvider) {
        return new AuthManager_Factory(
                cacheProvider, cookieJarProvider, profileDatabaseProvider, dispatcherProvider);
    }

    /**
     * Argument order must match the AuthManager constructor: cache, cookie jar, profile database,
     * dispatchers.
     */
    public static AuthManager newInstance(a_2<c_2> cache,
                                          a_2<n_2> cookieJar,
                                          a_2<ProfileDatabase> profileDatabase,
                                          a_2<AppDispatchers> dispatcherProvider) {
        return new AuthManager(cache, cookieJar, profileDatabase, dispatcherProvider);
    }

    @Override
    public AuthManager get() {
        // Providers are passed through mi.a_2.a instead of being called with get(), so AuthManager
        // receives a_2 handles, unlike the factories that pass resolved values.
        return newInstance(mi.a_2.a(cacheProvider),
                mi.a_2.a(cookieJarProvider),
                mi.a_2.a(profileDatabaseProvider),
                mi.a_2.a(dispatcherProvider));
    }
}
