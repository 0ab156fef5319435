/*
 * Dagger factory for InboxService. Every get() takes the Retrofit instance its provider returns at
 * that call and asks InboxModule.provideInboxService for a service; no service is kept between
 * calls.
 */
package com.bratebex.network.core.di.modules;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.inbox.InboxService;

public final class InboxModule_ProvideInboxServiceFactory implements Factory<InboxService> {
    private final InboxModule module;
    /**
     * Asked on each get(), so a provider that hands out different Retrofit instances yields
     * services built on each of them.
     */
    private final Provider<Retrofit> retrofitProvider;

    public InboxModule_ProvideInboxServiceFactory(InboxModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static InboxModule_ProvideInboxServiceFactory create(InboxModule module,
            Provider<Retrofit> retrofitProvider) {
        return new InboxModule_ProvideInboxServiceFactory(module, retrofitProvider);
    }

    /**
     * Shared by get() and direct callers, so both see Preconditions.checkNotNullFromProvides applied to the service.
     */
    public static InboxService provideInboxService(InboxModule instance, Retrofit retrofit) {
        InboxService service = instance.provideInboxService(retrofit);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public InboxService get() {
        // The Retrofit provider is called before the module, so a failure there stops get() before
        // provideInboxService runs.
        return provideInboxService(module, retrofitProvider.get());
    }
}
