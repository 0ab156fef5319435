/*
 * Dagger provider that on each get resolves the InboxService provider and builds a new
 * InboxRemoteDataSource around it; create and the constructor only store the provider.
 */
package com.bratebex.network.features.inbox;

import dagger.internal.Provider;

public final class InboxRemoteDataSource_Factory implements Provider {
    private final Provider<InboxService> inboxServiceProvider;

    public InboxRemoteDataSource_Factory(
            Provider<InboxService> inboxServiceProvider) {
        this.inboxServiceProvider = inboxServiceProvider;
    }

    public static InboxRemoteDataSource_Factory create(
            Provider<InboxService> inboxServiceProvider) {
        return new InboxRemoteDataSource_Factory(inboxServiceProvider);
    }

    /**
     * Builds directly from a given service, skipping the stored provider.
     */
    public static InboxRemoteDataSource newInstance(InboxService inboxService) {
        return new InboxRemoteDataSource(inboxService);
    }

    @Override
    public InboxRemoteDataSource get() {
        return newInstance(inboxServiceProvider.get());
    }
}
