/*
 * Wires the sport live player: a stream Retrofit service, a mapper from stream responses to
 * playback links, and a repository that combines the two.
 */
package com.bratebex.network.core.di.modules

import retrofit2.Retrofit

import app.function.Mapper
import com.bratebex.network.features.sport.GetStreamResponse
import com.bratebex.network.features.sport.PlaybackLinks
import com.bratebex.network.features.sport.SportLivePlayerRepository
import com.bratebex.network.features.sport.SportLivePlayerRepositoryImpl
import com.bratebex.network.features.sport.SportLivePlayerStreamMapper
import com.bratebex.network.features.sport.StreamService

import dagger.Module
import javax.inject.Named
import dagger.Provides

@Module
class StreamModule {
    @Provides
    fun provideStreamApi(@Named(SharedNetModule.SHARED_RETROFIT) retrofit: Retrofit): StreamService = retrofit.create(StreamService::class.java)

    /**
     * Bound by its generic interface type, so the repository depends on Mapper and not on the
     * concrete class; each injection gets a new mapper.
     */
    @Provides
    fun provideLivePlayerStreamMapper(): Mapper<GetStreamResponse, PlaybackLinks> = SportLivePlayerStreamMapper()

    /**
     * Unscoped, so each injection builds a new repository with a new service proxy and a new
     * mapper.
     */
    @Provides
    fun provideSportLivePlayerRepository(streamService: StreamService, livePlayerStreamMapper: Mapper<GetStreamResponse, PlaybackLinks>): SportLivePlayerRepository {
        return SportLivePlayerRepositoryImpl(streamService, livePlayerStreamMapper)
    }
}
