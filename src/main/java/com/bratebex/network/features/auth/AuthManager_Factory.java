/*
 * Dagger factory that stores four providers and, on each get call, builds a fresh AuthManager from
 * them; create is a plain static constructor and newInstance is the construction step that get
 * routes through. No provider is called during construction or get, so resolving the cache, cookie
 * jar, database and dispatchers waits until AuthManager uses its Lazy handles.
 */
package com.bratebex.network.features.auth;

import dagger.internal.DoubleCheck;
import dagger.Lazy;
import dagger.internal.Provider;
import dagger.internal.Factory;
import com.bratebex.network.features.profile.db.ProfileDatabase;

import dispatchers.AppDispatchers;

import okhttp3.Cache;
import okhttp3.CookieJar;

public final class AuthManager_Factory implements Factory<AuthManager> {
    /**
     * Each get wraps this anew with DoubleCheck.lazy, whose Lazy calls the provider at most once
     * and then returns the cached value.
     */
    private final Provider<Cache> cacheProvider;

    private final Provider<CookieJar> cookieJarProvider;

    private final Provider<ProfileDatabase> profileDatabaseProvider;

    private final Provider<AppDispatchers> dispatcherProvider;

    public AuthManager_Factory(
            Provider<Cache> cacheProvider,
            Provider<CookieJar> cookieJarProvider,
            Provider<ProfileDatabase> profileDatabaseProvider,
            Provider<AppDispatchers> dispatcherProvider) {
        this.cacheProvider = cacheProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.profileDatabaseProvider = profileDatabaseProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static AuthManager_Factory create(
            Provider<Cache> cacheProvider,
            Provider<CookieJar> cookieJarProvider,
            Provider<ProfileDatabase> profileDatabaseProvider,
            Provider<AppDispatchers> dispatcherProvider) {
        return new AuthManager_Factory(
                cacheProvider, cookieJarProvider, profileDatabaseProvider, dispatcherProvider);
    }

    /**
     * Constructs directly from caller-supplied Lazy handles without touching the stored providers;
     * get feeds it freshly wrapped ones.
     */
    public static AuthManager newInstance(Lazy<Cache> cache,
                                          Lazy<CookieJar> cookieJar,
                                          Lazy<ProfileDatabase> profileDatabase,
                                          Lazy<AppDispatchers> dispatcherProvider) {
        return new AuthManager(cache, cookieJar, profileDatabase, dispatcherProvider);
    }

    @Override
    public AuthManager get() {
        // Providers are passed through DoubleCheck.lazy instead of being called with get(), so AuthManager
        // receives Lazy handles, unlike the factories that pass resolved values.
        return newInstance(DoubleCheck.lazy(cacheProvider),
                DoubleCheck.lazy(cookieJarProvider),
                DoubleCheck.lazy(profileDatabaseProvider),
                DoubleCheck.lazy(dispatcherProvider));
    }
}
