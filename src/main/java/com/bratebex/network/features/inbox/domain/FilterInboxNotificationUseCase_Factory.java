package com.bratebex.network.features.inbox.domain;

import mi.d_2;

public final class FilterInboxNotificationUseCase_Factory implements d_2 {
    private final d_2<String[]> supportedTypesProvider;

    private final d_2<String[]> supportCtaTypesProvider;

    public FilterInboxNotificationUseCase_Factory(
            d_2<String[]> supportedTypesProvider,
            d_2<String[]> supportCtaTypesProvider) {
        this.supportedTypesProvider = supportedTypesProvider;
        this.supportCtaTypesProvider = supportCtaTypesProvider;
    }

    public static FilterInboxNotificationUseCase_Factory create(
            d_2<String[]> supportedTypesProvider,
            d_2<String[]> supportCtaTypesProvider) {
        return new FilterInboxNotificationUseCase_Factory(
                supportedTypesProvider, supportCtaTypesProvider);
    }

    /**
     * Both parameters are String[], so swapping them still compiles; keep supportedTypes first.
     */
    public static FilterInboxNotificationUseCase newInstance(String[] supportedTypes,
                                                             String[] supportCtaTypes) {
        return new FilterInboxNotificationUseCase(supportedTypes, supportCtaTypes);
    }

    @Override
    public FilterInboxNotificationUseCase get() {
        // The arrays go to the use case exactly as the providers return them; this factory neither
        // copies nor checks them, so null or empty arrays pass through.
        return newInstance(supportedTypesProvider.get(), supportCtaTypesProvider.get());
    }
}
