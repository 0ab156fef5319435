/*
 * Builds a CSEConfiguration from a playback authorization response. If the response carries
 * solsaVio data, its reporting URL, update interval and correlation ID are used. Otherwise offline
 * playback gets a default with an empty URI, a 60,000 ms (one-minute) period and a random UUID,
 * while online playback gets null.
 */
package app.player6

import android.net.Uri
import com.bratebex.android.streaming.data.models.CSEConfiguration
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import java.util.UUID

fun fromAuthorization(
    response: VPPlaybackAuthorizationResponse?,
    playOffline: Boolean,
): CSEConfiguration? {
    // Both branches stamp playResponseTimeInMs with the device clock when this runs, not with a
    // time taken from the response.
    return response?.solsaVio?.let {
        CSEConfiguration(
            url = Uri.parse(it.solsaVioLink.solsaVioLinkUrl.reportingUrl),
            updatePeriodInMs = it.solsaVioData.updateInterval.toLong(),
            correlationId = it.solsaVioData.correlationId,
            playResponseTimeInMs = System.currentTimeMillis(),
            playOffline = playOffline
        )
    } ?: if (playOffline) {
        CSEConfiguration(
            url = Uri.EMPTY,
            updatePeriodInMs = 60 * 1000,
            correlationId = UUID.randomUUID().toString(),
            playResponseTimeInMs = System.currentTimeMillis(),
            playOffline = playOffline
        )
    } else {
        null
    }
}
