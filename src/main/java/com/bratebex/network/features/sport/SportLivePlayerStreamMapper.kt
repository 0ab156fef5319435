/*
 * Flattens a stream response into non-null playback links.
 */
package com.bratebex.network.features.sport

import app.function.Mapper

class SportLivePlayerStreamMapper: Mapper<GetStreamResponse, PlaybackLinks> {
    override fun map(input: GetStreamResponse): PlaybackLinks {
        val wideWineLicenseHref = input.links?.wideWineLicense?.templatedHref ?: ""
        // The encrypted playlist is preferred, and any missing link becomes an empty string.
        val streamUrl = input.getStreamUrl() ?: ""
        return PlaybackLinks(wideWineLicenseHref, streamUrl)
    }

}
