/*
 * Turns ProfileModule.Companion.provideProfileRepository into a Factory. Each get() takes a remote
 * source, a local source and a dispatcher provider from their providers and passes them to the
 * companion, which builds the repository. No module instance is stored, because the companion is
 * reached statically. The result is null-checked before it is returned and is not cached.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.bratebex.network.features.profile.ProfileRemoteDataSource;
import com.bratebex.network.features.profile.ProfileRepository;
import com.bratebex.network.features.profile.db.ProfileLocalDataSource;

import coroutines.DispatcherProvider;

public final class ProfileModule_Companion_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
    /**
     * The three providers are the factory's only state. They are set once in the constructor and
     * read only in get().
     */
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<ProfileLocalDataSource> profileLocalDataSourceProvider;
    private final Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

    /**
     * Takes remote, local, dispatcher in that order, matching create and provideProfileRepository.
     */
    public ProfileModule_Companion_ProvideProfileRepositoryFactory(Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider, Provider<ProfileLocalDataSource> profileLocalDataSourceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
        this.profileLocalDataSourceProvider = profileLocalDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ProfileModule_Companion_ProvideProfileRepositoryFactory create(Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider, Provider<ProfileLocalDataSource> profileLocalDataSourceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new ProfileModule_Companion_ProvideProfileRepositoryFactory(profileRemoteDataSourceProvider, profileLocalDataSourceProvider, dispatcherProvider);
    }

    public static ProfileRepository provideProfileRepository(ProfileRemoteDataSource profileRemoteDataSource, ProfileLocalDataSource profileLocalDataSource, DispatcherProvider dispatcherProvider) {
        // Called on the Companion object, not on a ProfileModule instance, which is why no module
        // is passed in or held.
        ProfileRepository provideProfileRepository = ProfileModule.Companion.provideProfileRepository(profileRemoteDataSource, profileLocalDataSource, dispatcherProvider);
        // A null repository from the companion throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideProfileRepository);
        return provideProfileRepository;
    }

    @Override
    public ProfileRepository get() {
        // Each call asks all three providers again, in remote, local, dispatcher order. A fresh
        // repository therefore comes back unless the companion itself returns a shared one.
        return provideProfileRepository(this.profileRemoteDataSourceProvider.get(), this.profileLocalDataSourceProvider.get(), this.dispatcherProvider.get());
    }
}
