package app.player6

import android.net.Uri
import com.bratebex.android.streaming.data.models.CSEConfiguration
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import java.util.UUID

/**
 * Server CSE reporting wins. Offline playback without it gets a local config: empty endpoint,
 * 60,000 ms update rate, random id. Otherwise the result is null.
 */
fun fromAuthorization(
    response: VPPlaybackAuthorizationResponse?,
    playOffline: Boolean,
): CSEConfiguration? {
    return response?.solsaVio?.let {
        CSEConfiguration(
            endpoint = Uri.parse(it.link.endpoint.href),
            updateRateMs = it.data.updateRateMs,
            correlationId = it.data.correlationId,
            playResponseTimeMs = System.currentTimeMillis(),
            offlinePlayback = playOffline
        )
    } ?: if (playOffline) {
        CSEConfiguration(
            endpoint = Uri.EMPTY,
            updateRateMs = 60 * 1000,
            correlationId = UUID.randomUUID().toString(),
            playResponseTimeMs = System.currentTimeMillis(),
            offlinePlayback = playOffline
        )
    } else {
        null
    }
}
