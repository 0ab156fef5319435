/*
 * Wraps EvbeViaModule's repository method as a Factory. Each get() pulls a remote source, a local
 * source and a dispatcher provider from their providers and hands all three to the held module.
 * The module's result is checked for null and then returned. The static provideEvbeViaRepository
 * lets a caller that already holds the three dependencies skip the provider layer.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import coroutines.DispatcherProvider;

import com.bratebex.network.features.evbevia.EvbeViaRemoteDataSource;
import com.bratebex.network.features.evbevia.EvbeViaRepository;
import com.bratebex.network.features.evbevia.db.EvbeViaLocalDataSource;

/**
 * Builds EvbeViaRepository through the held EvbeViaModule from remote and local sources
 * plus a dispatcher provider. No instance is kept, so each get() returns what the module yields
 * for the current dependencies.
 */
public final class EvbeViaModule_ProvideEvbeViaRepositoryFactory implements Factory<EvbeViaRepository> {
    private final Provider<DispatcherProvider> dispatcherProvider;
    /**
     * The module's method is an instance method, so the factory must keep the module object rather
     * than reach it statically.
     */
    private final EvbeViaModule module;
    private final Provider<EvbeViaLocalDataSource> evbeViaLocalDataSourceProvider;
    private final Provider<EvbeViaRemoteDataSource> evbeViaRemoteDataSourceProvider;

    /**
     * Arguments come in remote, local, dispatcher order, which differs from the field order.
     * create and provideEvbeViaRepository use this same order, so keep all three in step when
     * adding a dependency.
     */
    public EvbeViaModule_ProvideEvbeViaRepositoryFactory(EvbeViaModule evbeViaModule, Provider<EvbeViaRemoteDataSource> evbeViaRemoteDataSourceProvider, Provider<EvbeViaLocalDataSource> evbeViaLocalDataSourceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.module = evbeViaModule;
        this.evbeViaRemoteDataSourceProvider = evbeViaRemoteDataSourceProvider;
        this.evbeViaLocalDataSourceProvider = evbeViaLocalDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static EvbeViaModule_ProvideEvbeViaRepositoryFactory create(EvbeViaModule evbeViaModule, Provider<EvbeViaRemoteDataSource> evbeViaRemoteDataSourceProvider, Provider<EvbeViaLocalDataSource> evbeViaLocalDataSourceProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new EvbeViaModule_ProvideEvbeViaRepositoryFactory(evbeViaModule, evbeViaRemoteDataSourceProvider, evbeViaLocalDataSourceProvider, dispatcherProvider);
    }

    public static EvbeViaRepository provideEvbeViaRepository(EvbeViaModule evbeViaModule, EvbeViaRemoteDataSource evbeViaRemoteDataSource, EvbeViaLocalDataSource evbeViaLocalDataSource, DispatcherProvider dispatcherProvider) {
        EvbeViaRepository provideEvbeViaRepository = evbeViaModule.provideEvbeViaRepository(evbeViaRemoteDataSource, evbeViaLocalDataSource, dispatcherProvider);
        // Throws NullPointerException if the module returns null, so a null repository never
        // reaches an injection site.
        Preconditions.checkNotNullFromProvides(provideEvbeViaRepository);
        return provideEvbeViaRepository;
    }

    @Override
    public EvbeViaRepository get() {
        // Java evaluates arguments left to right, so the remote provider is asked first, then the
        // local one, then the dispatcher. If one provider throws, the later ones are not asked.
        return provideEvbeViaRepository(this.module, this.evbeViaRemoteDataSourceProvider.get(), this.evbeViaLocalDataSourceProvider.get(), this.dispatcherProvider.get());
    }
}
