/*
 * Builds UserSettingsRepository through the held UserSettingsModule from a
 * UserSettingsRemoteDataSourceImpl taken from its provider on each get(). The returned repository
 * is null-checked and not cached.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.bratebex.network.features.usersettings.UserSettingsRemoteDataSourceImpl;
import com.bratebex.network.features.usersettings.UserSettingsRepository;

public final class UserSettingsModule_ProvideUserSettingsRepositoryFactory implements Factory<UserSettingsRepository> {
    private final UserSettingsModule module;
    /**
     * Typed on the concrete UserSettingsRemoteDataSourceImpl, so the binding graph must be able to
     * supply that class itself.
     */
    private final Provider<UserSettingsRemoteDataSourceImpl> userSettingsRemoteDataSourceProvider;

    public UserSettingsModule_ProvideUserSettingsRepositoryFactory(UserSettingsModule userSettingsModule, Provider<UserSettingsRemoteDataSourceImpl> userSettingsRemoteDataSourceProvider) {
        this.module = userSettingsModule;
        this.userSettingsRemoteDataSourceProvider = userSettingsRemoteDataSourceProvider;
    }

    public static UserSettingsModule_ProvideUserSettingsRepositoryFactory create(UserSettingsModule userSettingsModule, Provider<UserSettingsRemoteDataSourceImpl> userSettingsRemoteDataSourceProvider) {
        return new UserSettingsModule_ProvideUserSettingsRepositoryFactory(userSettingsModule, userSettingsRemoteDataSourceProvider);
    }

    @Override
    public UserSettingsRepository get() {
        // One remote data source is fetched per call and passed straight to the module.
        return provideUserSettingsRepository(this.module, this.userSettingsRemoteDataSourceProvider.get());
    }

    /**
     * Static route for a caller that already holds the data source, bypassing the provider.
     */
    public static UserSettingsRepository provideUserSettingsRepository(UserSettingsModule userSettingsModule, UserSettingsRemoteDataSourceImpl userSettingsRemoteDataSourceImpl) {
        UserSettingsRepository provideUserSettingsRepository = userSettingsModule.provideUserSettingsRepository(userSettingsRemoteDataSourceImpl);
        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(provideUserSettingsRepository);
        return provideUserSettingsRepository;
    }
}
