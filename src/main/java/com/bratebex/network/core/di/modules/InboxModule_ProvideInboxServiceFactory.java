package com.bratebex.network.core.di.modules;

import Mg.G_2;

import Tc.d_2;

import Vd.a_2;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.inbox.InboxService;

/**
 * Holds no InboxService; each get() reads retrofitProvider and calls the module afresh.
 */
public final class InboxModule_ProvideInboxServiceFactory implements d_2 {
    private final InboxModule module;
    private final a_2<G_2> retrofitProvider;

    public InboxModule_ProvideInboxServiceFactory(InboxModule module,
            a_2<G_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static InboxModule_ProvideInboxServiceFactory create(InboxModule module,
            a_2<G_2> retrofitProvider) {
        return new InboxModule_ProvideInboxServiceFactory(module, retrofitProvider);
    }

    /**
     * Shared by get() and direct callers, so both see d0_2.D applied to the service.
     */
    public static InboxService provideInboxService(InboxModule instance, G_2 retrofit) {
        InboxService service = instance.provideInboxService(retrofit);
        d0_2.D(service);
        return service;
    }

    @Override
    public InboxService get() {
        return provideInboxService(module, retrofitProvider.get());
    }
}
