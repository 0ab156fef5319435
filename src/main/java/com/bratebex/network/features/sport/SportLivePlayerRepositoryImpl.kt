/*
 * Fetches a stream description from the service by media and product GUID. It then converts the
 * response to playback links through the injected mapper.
 */
package com.bratebex.network.features.sport

import app.function.Mapper

class SportLivePlayerRepositoryImpl(private val sportLivePlayerService: StreamService, private val mapper: Mapper<GetStreamResponse, PlaybackLinks>) : SportLivePlayerRepository {
    override suspend fun getStreamByMediaGuid(mediaGuid: String, productGuid: String): PlaybackLinks {
        val response = sportLivePlayerService.getStreamByMediaGuid(mediaGuid, productGuid)
        return mapper.map(response)
    }
}
