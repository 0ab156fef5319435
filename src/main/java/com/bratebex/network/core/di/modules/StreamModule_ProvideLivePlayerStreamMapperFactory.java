/*
 * Exposes the Mapper from GetStreamResponse to PlaybackLinks that StreamModule builds, needing
 * nothing but the module instance.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.bratebex.network.core.utils.mappers.Mapper;
import com.bratebex.network.features.sport.GetStreamResponse;
import com.bratebex.network.features.sport.PlaybackLinks;

public final class StreamModule_ProvideLivePlayerStreamMapperFactory implements Factory<Mapper<GetStreamResponse, PlaybackLinks>> {
    /**
     * The only state. provideLivePlayerStreamMapper is an instance method, so the module object
     * itself must be held.
     */
    private final StreamModule module;

    public StreamModule_ProvideLivePlayerStreamMapperFactory(StreamModule streamModule) {
        this.module = streamModule;
    }

    public static StreamModule_ProvideLivePlayerStreamMapperFactory create(StreamModule streamModule) {
        return new StreamModule_ProvideLivePlayerStreamMapperFactory(streamModule);
    }

    public static Mapper<GetStreamResponse, PlaybackLinks> provideLivePlayerStreamMapper(StreamModule streamModule) {
        // The module is asked again on each call, so the mapper is shared only if the module
        // returns the same object.
        Mapper<GetStreamResponse, PlaybackLinks> provideLivePlayerStreamMapper = streamModule.provideLivePlayerStreamMapper();
        Preconditions.checkNotNullFromProvides(provideLivePlayerStreamMapper);
        return provideLivePlayerStreamMapper;
    }

    @Override
    public Mapper<GetStreamResponse, PlaybackLinks> get() {
        // No providers are involved, so get() cannot fail on a dependency, only on a null result.
        return provideLivePlayerStreamMapper(this.module);
    }
}
