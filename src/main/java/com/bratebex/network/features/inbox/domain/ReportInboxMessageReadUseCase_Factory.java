/*
 * Dagger factory that creates a new ReportInboxMessageReadUseCase on each get, pulling the
 * InboxRepository from its stored factory at that time rather than at construction.
 */
package com.bratebex.network.features.inbox.domain;

import com.bratebex.network.features.inbox.InboxRepository;

import dagger.internal.Factory;
public final class ReportInboxMessageReadUseCase_Factory implements Factory {
    private final Factory<InboxRepository> inboxRepositoryProvider;

    public ReportInboxMessageReadUseCase_Factory(
            Factory<InboxRepository> inboxRepositoryProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
    }

    public static ReportInboxMessageReadUseCase_Factory create(
            Factory<InboxRepository> inboxRepositoryProvider) {
        return new ReportInboxMessageReadUseCase_Factory(inboxRepositoryProvider);
    }

    /**
     * Static construction step used by get; callers that already hold a repository can call it
     * directly and skip the factory.
     */
    public static ReportInboxMessageReadUseCase newInstance(InboxRepository inboxRepository) {
        return new ReportInboxMessageReadUseCase(inboxRepository);
    }

    @Override
    public ReportInboxMessageReadUseCase get() {
        return newInstance(inboxRepositoryProvider.get());
    }
}
