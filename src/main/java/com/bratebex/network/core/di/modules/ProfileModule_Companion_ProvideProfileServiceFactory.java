/*
 * Supplies ProfileService by passing a Retrofit from its provider to
 * ProfileModule.Companion.provideProfileService on every get(). The result is null-checked and not
 * cached.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.bratebex.network.features.profile.ProfileService;

public final class ProfileModule_Companion_ProvideProfileServiceFactory implements Factory<ProfileService> {
    private final Provider<Retrofit> retrofitProvider;

    public ProfileModule_Companion_ProvideProfileServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ProfileModule_Companion_ProvideProfileServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new ProfileModule_Companion_ProvideProfileServiceFactory(retrofitProvider);
    }

    /**
     * Static entry for a caller that already has a Retrofit. A null return from the companion
     * throws NullPointerException at the check below.
     */
    public static ProfileService provideProfileService(Retrofit retrofit) {
        ProfileService provideProfileService = ProfileModule.Companion.provideProfileService(retrofit);
        Preconditions.checkNotNullFromProvides(provideProfileService);
        return provideProfileService;
    }

    @Override
    public ProfileService get() {
        // One Retrofit is fetched per call, and the service it yields is not stored here.
        return provideProfileService(this.retrofitProvider.get());
    }
}
