/*
 * Dagger factory that builds a new FilterInboxNotificationUseCase on each get from two String[]
 * factories, supportedTypes and supportCtaTypes, calling both at that moment.
 */
package com.bratebex.network.features.inbox.domain;

import dagger.internal.Factory;
public final class FilterInboxNotificationUseCase_Factory implements Factory {
    /**
     * Both fields share the type Factory<String[]>, so only argument order in the constructor and
     * in create tells them apart; swapping the two still compiles.
     */
    private final Factory<String[]> supportedTypesProvider;

    private final Factory<String[]> supportCtaTypesProvider;

    public FilterInboxNotificationUseCase_Factory(
            Factory<String[]> supportedTypesProvider,
            Factory<String[]> supportCtaTypesProvider) {
        this.supportedTypesProvider = supportedTypesProvider;
        this.supportCtaTypesProvider = supportCtaTypesProvider;
    }

    public static FilterInboxNotificationUseCase_Factory create(
            Factory<String[]> supportedTypesProvider,
            Factory<String[]> supportCtaTypesProvider) {
        return new FilterInboxNotificationUseCase_Factory(
                supportedTypesProvider, supportCtaTypesProvider);
    }

    public static FilterInboxNotificationUseCase newInstance(String[] supportedTypes,
                                                             String[] supportCtaTypes) {
        return new FilterInboxNotificationUseCase(supportedTypes, supportCtaTypes);
    }

    @Override
    public FilterInboxNotificationUseCase get() {
        // The arrays are handed over as the factories return them, with no copy made here.
        return newInstance(supportedTypesProvider.get(), supportCtaTypesProvider.get());
    }
}
