package com.bratebex.network.features.sport

import app.function.Mapper

/**
 * Fetches the stream of a live sport preview from its expanded stream url and maps it to the
 * playlist and licence links the preview player is given. Errors reach the caller.
 */
class GetSportLivePlayerUseCase(
    private val streamService: StreamService,
    private val mapper: Mapper<GetStreamResponse, PlaybackLinks>
) {
    suspend operator fun invoke(streamUrl: String): PlaybackLinks = mapper.map(streamService.getStream(streamUrl))
}
