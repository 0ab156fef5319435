package com.bratebex.network.features.inbox;

import mi.d_2;

public final class InboxRemoteDataSource_Factory implements d_2 {
    private final d_2<InboxService> inboxServiceProvider;

    public InboxRemoteDataSource_Factory(
            d_2<InboxService> inboxServiceProvider) {
        this.inboxServiceProvider = inboxServiceProvider;
    }

    public static InboxRemoteDataSource_Factory create(
            d_2<InboxService> inboxServiceProvider) {
        return new InboxRemoteDataSource_Factory(inboxServiceProvider);
    }

    public static InboxRemoteDataSource newInstance(InboxService inboxService) {
        return new InboxRemoteDataSource(inboxService);
    }

    @Override
    public InboxRemoteDataSource get() {
        // Nothing is cached here: each get builds a new data source from the provider's current
        // service.
        return newInstance(inboxServiceProvider.get());
    }
}
