package com.bratebex.network.usecases;

import dagger.internal.Factory;
/**
 * Each get() creates a new GroupbySportScheduleUseCase, passing the coroutineDispatcher value
 * taken from the provider at that call.
 */
public final class GroupbySportScheduleUseCase_Factory implements Factory {
    private final Vd.a_2<R8.a_2> coroutineDispatcherProvider;

    public GroupbySportScheduleUseCase_Factory(Vd.a_2<R8.a_2> provider) {
        this.coroutineDispatcherProvider = provider;
    }

    public static GroupbySportScheduleUseCase_Factory create(Vd.a_2<R8.a_2> provider) {
        return new GroupbySportScheduleUseCase_Factory(provider);
    }

    public static GroupbySportScheduleUseCase newInstance(R8.a_2 coroutineDispatcher) {
        return new GroupbySportScheduleUseCase(coroutineDispatcher);
    }

    @Override
    public GroupbySportScheduleUseCase get() {
        return newInstance(this.coroutineDispatcherProvider.get());
    }
}
