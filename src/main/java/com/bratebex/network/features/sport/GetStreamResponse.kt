/*
 * Deserializes the stream endpoint's _links object and picks which playlist link the player should
 * load.
 */
package com.bratebex.network.features.sport

import com.bratebex.network.features.links.Link
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetStreamResponse(@SerialName("_links") val links: Links?) {
    @Serializable
    data class Links(@SerialName("bratebex:widevineLicense") val wideWineLicense: Link?,
                     @SerialName("bratebex:encryptedPlaylist") val encryptedPlaylist: Link?,
                     @SerialName("bratebex:playlist") val playlist: Link?,
                     @SerialName("bratebex:media") val media: Link?)

    private fun isEncrypted(): Boolean {
        return links?.encryptedPlaylist != null
    }

    fun getStreamUrl(): String? {
        // When encryptedPlaylist is present it wins, whatever its href. The plain playlist is used
        // only when it is absent. If links itself is null, the result is null.
        return if(isEncrypted()) links?.encryptedPlaylist?.templatedHref else links?.playlist?.templatedHref
    }
}
