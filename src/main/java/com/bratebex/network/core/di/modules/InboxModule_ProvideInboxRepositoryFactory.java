/*
 * Builds an InboxRepository for dependency injection. It pulls an InboxRemoteDataSource and
 * AppDispatchers from their providers and hands them to InboxModule.provideInboxRepository. create
 * only wires the module and providers together, so nothing is resolved until get is called. Each
 * get asks both providers again and calls the module again.
 */
package com.bratebex.network.core.di.modules;

import com.bratebex.network.features.inbox.InboxRemoteDataSource;
import com.bratebex.network.features.inbox.InboxRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

import dispatchers.AppDispatchers;

public final class InboxModule_ProvideInboxRepositoryFactory implements Factory<InboxRepository> {
    private final InboxModule module;

    private final Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider;

    private final Provider<AppDispatchers> dispatcherProvider;

    public InboxModule_ProvideInboxRepositoryFactory(InboxModule module,
            Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider) {
        this.module = module;
        this.inboxRemoteDataSourceProvider = inboxRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public InboxRepository get() {
        // Both providers are queried at call time, so any scoping they apply decides whether
        // instances are shared between repositories.
        return provideInboxRepository(module, inboxRemoteDataSourceProvider.get(), dispatcherProvider.get());
    }

    public static InboxModule_ProvideInboxRepositoryFactory create(InboxModule module,
            Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider) {
        return new InboxModule_ProvideInboxRepositoryFactory(module, inboxRemoteDataSourceProvider, dispatcherProvider);
    }

    public static InboxRepository provideInboxRepository(InboxModule instance,
            InboxRemoteDataSource inboxRemoteDataSource, AppDispatchers dispatcher) {
        // If the module returns null, this throws a NullPointerException with this message rather
        // than handing out a null repository.
        return Objects.requireNonNull(instance.provideInboxRepository(inboxRemoteDataSource, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
