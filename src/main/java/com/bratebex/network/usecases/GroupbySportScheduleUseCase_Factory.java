/*
 * Dagger factory for GroupbySportScheduleUseCase, whose only dependency is a DispatcherProvider.
 * Each get() resolves that dependency from the provider and constructs a new use case.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
public final class GroupbySportScheduleUseCase_Factory implements Factory {
    private final javax.inject.Provider<coroutines.DispatcherProvider> coroutineDispatcherProvider;

    public GroupbySportScheduleUseCase_Factory(javax.inject.Provider<coroutines.DispatcherProvider> provider) {
        this.coroutineDispatcherProvider = provider;
    }

    /**
     * Same as the constructor; the provider is held unresolved.
     */
    public static GroupbySportScheduleUseCase_Factory create(javax.inject.Provider<coroutines.DispatcherProvider> provider) {
        return new GroupbySportScheduleUseCase_Factory(provider);
    }

    /**
     * Builds the use case directly from a DispatcherProvider the caller already has.
     */
    public static GroupbySportScheduleUseCase newInstance(coroutines.DispatcherProvider coroutineDispatcher) {
        return new GroupbySportScheduleUseCase(coroutineDispatcher);
    }

    @Override
    public GroupbySportScheduleUseCase get() {
        return newInstance(this.coroutineDispatcherProvider.get());
    }
}
