/*
 * Dagger factory that creates a new GetInboxNotificationsUseCase on each get, resolving the
 * InboxRepository from its stored factory right then and passing the resolved repository.
 */
package com.bratebex.network.features.inbox.domain;

import com.bratebex.network.features.inbox.InboxRepository;

import dagger.internal.Factory;
public final class GetInboxNotificationsUseCase_Factory implements Factory {
    private final Factory<InboxRepository> inboxRepositoryProvider;

    public GetInboxNotificationsUseCase_Factory(
            Factory<InboxRepository> inboxRepositoryProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
    }

    public static GetInboxNotificationsUseCase_Factory create(
            Factory<InboxRepository> inboxRepositoryProvider) {
        return new GetInboxNotificationsUseCase_Factory(inboxRepositoryProvider);
    }

    public static GetInboxNotificationsUseCase newInstance(InboxRepository inboxRepository) {
        return new GetInboxNotificationsUseCase(inboxRepository);
    }

    @Override
    public GetInboxNotificationsUseCase get() {
        // Each call asks the factory again; a single shared repository results only if that
        // factory returns the same instance.
        return newInstance(inboxRepositoryProvider.get());
    }
}
