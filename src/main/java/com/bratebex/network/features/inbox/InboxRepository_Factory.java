/*
 * Dagger provider that combines two stored providers, one for the inbox remote data source and one
 * for AppDispatchers, into a new InboxRepository on every get.
 */
package com.bratebex.network.features.inbox;

import dispatchers.AppDispatchers;

import dagger.internal.Provider;

public final class InboxRepository_Factory implements Provider {
    private final Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider;

    private final Provider<AppDispatchers> dispatcherProvider;

    public InboxRepository_Factory(
            Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider) {
        this.inboxRemoteDataSourceProvider = inboxRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static InboxRepository_Factory create(
            Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider) {
        return new InboxRepository_Factory(inboxRemoteDataSourceProvider, dispatcherProvider);
    }

    /**
     * Takes resolved values, unlike AuthManager_Factory, which passes Lazy handles.
     */
    public static InboxRepository newInstance(InboxRemoteDataSource inboxRemoteDataSource,
                                              AppDispatchers dispatchers) {
        return new InboxRepository(inboxRemoteDataSource, dispatchers);
    }

    @Override
    public InboxRepository get() {
        // Both providers are called on each get, data source first and then dispatchers, and their
        // values go straight to the constructor; a failure in either provider propagates and no
        // repository is built.
        return newInstance(inboxRemoteDataSourceProvider.get(), dispatcherProvider.get());
    }
}
