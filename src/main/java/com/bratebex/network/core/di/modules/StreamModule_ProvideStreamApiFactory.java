/*
 * Creates the StreamService through StreamModule.provideStreamApi from a Retrofit supplied on each
 * get(). The result is null-checked and not cached.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.bratebex.network.features.sport.StreamService;

public final class StreamModule_ProvideStreamApiFactory implements Factory<StreamService> {
    private final StreamModule module;
    /**
     * Read only in get(), once per call.
     */
    private final Provider<Retrofit> retrofitProvider;

    public StreamModule_ProvideStreamApiFactory(StreamModule streamModule, Provider<Retrofit> retrofitProvider) {
        this.module = streamModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static StreamModule_ProvideStreamApiFactory create(StreamModule streamModule, Provider<Retrofit> retrofitProvider) {
        return new StreamModule_ProvideStreamApiFactory(streamModule, retrofitProvider);
    }

    public static StreamService provideStreamApi(StreamModule streamModule, Retrofit retrofit) {
        StreamService provideStreamApi = streamModule.provideStreamApi(retrofit);
        // A null service from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideStreamApi);
        return provideStreamApi;
    }

    @Override
    public StreamService get() {
        // Each call asks for a Retrofit and builds the service from it again.
        return provideStreamApi(this.module, this.retrofitProvider.get());
    }
}
