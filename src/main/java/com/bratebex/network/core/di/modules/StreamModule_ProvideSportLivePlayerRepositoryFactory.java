/*
 * Builds SportLivePlayerRepository through the held StreamModule from a StreamService and a
 * GetStreamResponse-to-PlaybackLinks mapper, both taken from providers on each get(). The result
 * must be non-null and is not cached, so every call yields whatever the module returns for the
 * current service and mapper.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.bratebex.network.core.utils.mappers.Mapper;
import com.bratebex.network.features.sport.GetStreamResponse;
import com.bratebex.network.features.sport.PlaybackLinks;
import com.bratebex.network.features.sport.SportLivePlayerRepository;
import com.bratebex.network.features.sport.StreamService;

public final class StreamModule_ProvideSportLivePlayerRepositoryFactory implements Factory<SportLivePlayerRepository> {
    /**
     * Its generic type must match the mapper binding exactly, or the binding graph cannot supply
     * it.
     */
    private final Provider<Mapper<GetStreamResponse, PlaybackLinks>> livePlayerStreamMapperProvider;
    private final StreamModule module;
    private final Provider<StreamService> streamServiceProvider;

    /**
     * Arguments are module, stream service, mapper. create and the static method keep this order.
     */
    public StreamModule_ProvideSportLivePlayerRepositoryFactory(StreamModule streamModule, Provider<StreamService> streamServiceProvider, Provider<Mapper<GetStreamResponse, PlaybackLinks>> livePlayerStreamMapperProvider) {
        this.module = streamModule;
        this.streamServiceProvider = streamServiceProvider;
        this.livePlayerStreamMapperProvider = livePlayerStreamMapperProvider;
    }

    public static StreamModule_ProvideSportLivePlayerRepositoryFactory create(StreamModule streamModule, Provider<StreamService> streamServiceProvider, Provider<Mapper<GetStreamResponse, PlaybackLinks>> livePlayerStreamMapperProvider) {
        return new StreamModule_ProvideSportLivePlayerRepositoryFactory(streamModule, streamServiceProvider, livePlayerStreamMapperProvider);
    }

    @Override
    public SportLivePlayerRepository get() {
        // The stream service is fetched before the mapper. A throwing service provider means the
        // mapper is never asked.
        return provideSportLivePlayerRepository(this.module, this.streamServiceProvider.get(), this.livePlayerStreamMapperProvider.get());
    }

    /**
     * Usable directly when both dependencies are at hand, with no providers involved.
     */
    public static SportLivePlayerRepository provideSportLivePlayerRepository(StreamModule streamModule, StreamService streamService, Mapper<GetStreamResponse, PlaybackLinks> mapper) {
        SportLivePlayerRepository provideSportLivePlayerRepository = streamModule.provideSportLivePlayerRepository(streamService, mapper);
        // A null repository from the module throws NullPointerException instead of being returned.
        Preconditions.checkNotNullFromProvides(provideSportLivePlayerRepository);
        return provideSportLivePlayerRepository;
    }
}
