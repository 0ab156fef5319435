/*
 * Builds CseReporter objects for Dagger injection, holding a provider for each of its two
 * dependencies and resolving both only when get() is called.
 */
package com.bratebex.network.features.play;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.usecases.StreamTrackingUseCase;

import coroutines.DispatcherProvider;

public final class CseReporter_Factory implements Factory<CseReporter> {
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<StreamTrackingUseCase> streamTrackingUseCaseProvider;

    public CseReporter_Factory(Provider<StreamTrackingUseCase> streamTrackingUseCaseProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.streamTrackingUseCaseProvider = streamTrackingUseCaseProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public CseReporter get() {
        // Each call asks both providers again and builds a fresh CseReporter, passing the use case
        // first and the dispatcher provider second, the order newInstance expects.
        return newInstance(this.streamTrackingUseCaseProvider.get(), this.dispatcherProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static CseReporter_Factory create(Provider<StreamTrackingUseCase> streamTrackingUseCaseProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new CseReporter_Factory(streamTrackingUseCaseProvider, dispatcherProvider);
    }

    /**
     * Lets callers that already hold both dependencies construct a CseReporter without going
     * through providers.
     */
    public static CseReporter newInstance(StreamTrackingUseCase streamTrackingUseCase, DispatcherProvider dispatcherProvider) {
        return new CseReporter(streamTrackingUseCase, dispatcherProvider);
    }
}
