package com.bratebex.network.features.inbox;

import i6.AppDispatchers;

import mi.d_2;

public final class InboxRepository_Factory implements d_2 {
    private final d_2<InboxRemoteDataSource> inboxRemoteDataSourceProvider;

    private final d_2<AppDispatchers> dispatcherProvider;

    public InboxRepository_Factory(
            d_2<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
            d_2<AppDispatchers> dispatcherProvider) {
        this.inboxRemoteDataSourceProvider = inboxRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static InboxRepository_Factory create(
            d_2<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
            d_2<AppDispatchers> dispatcherProvider) {
        return new InboxRepository_Factory(inboxRemoteDataSourceProvider, dispatcherProvider);
    }

    /**
     * Takes resolved values, unlike AuthManager_Factory, which passes a_2 handles.
     */
    public static InboxRepository newInstance(InboxRemoteDataSource inboxRemoteDataSource,
                                              AppDispatchers dispatcherProvider) {
        return new InboxRepository(inboxRemoteDataSource, dispatcherProvider);
    }

    @Override
    public InboxRepository get() {
        // Both dependencies are resolved on every call, data source first, then dispatchers,
        // matching the constructor's argument order; each call yields a new repository.
        return newInstance(inboxRemoteDataSourceProvider.get(), dispatcherProvider.get());
    }
}
