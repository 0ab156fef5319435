/*
 * Supplies UserSettingsService by calling the held UserSettingsModule with a Retrofit from its
 * provider each time get() runs. A null result is rejected and nothing is cached.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.bratebex.network.features.usersettings.UserSettingsService;

public final class UserSettingsModule_ProvideUserSettingsServiceFactory implements Factory<UserSettingsService> {
    private final UserSettingsModule module;
    /**
     * Retrofit is the only dependency. It is fetched fresh on each get(), so whether calls share
     * one Retrofit depends on that provider's scope.
     */
    private final Provider<Retrofit> retrofitProvider;

    public UserSettingsModule_ProvideUserSettingsServiceFactory(UserSettingsModule userSettingsModule, Provider<Retrofit> retrofitProvider) {
        this.module = userSettingsModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static UserSettingsModule_ProvideUserSettingsServiceFactory create(UserSettingsModule userSettingsModule, Provider<Retrofit> retrofitProvider) {
        return new UserSettingsModule_ProvideUserSettingsServiceFactory(userSettingsModule, retrofitProvider);
    }

    /**
     * Static path taking the Retrofit directly, so it is never asked of the provider.
     */
    public static UserSettingsService provideUserSettingsService(UserSettingsModule userSettingsModule, Retrofit retrofit) {
        UserSettingsService provideUserSettingsService = userSettingsModule.provideUserSettingsService(retrofit);
        // A null service from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideUserSettingsService);
        return provideUserSettingsService;
    }

    @Override
    public UserSettingsService get() {
        // Fetches the Retrofit and builds the service in one step on every call.
        return provideUserSettingsService(this.module, this.retrofitProvider.get());
    }
}
