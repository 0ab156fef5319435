/*
 * Describes a play service JSON reply as nested serializable data classes: a session block, three
 * timing configurations sharing one type, and remote links. No property has a default, so by
 * kotlinx rules each key must appear unless the Json instance drops explicit nulls.
 */
package playservice.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName only names the descriptor; JSON keys follow property names or their
 * own SerialName, such as allabex for allaBex.
 */
@Serializable
@SerialName("com.bratebex.android.streaming.data.network.models.PlayServiceResponse")
internal data class PlayServiceResponse(
    val solsaVio: SolsaVio?,

    @SerialName("allabex")
    val allaBex: NextPlayConfiguration?,

    val pushNextEpisode: NextPlayConfiguration?,

    val recap: NextPlayConfiguration?,

    @SerialName("_links")
    val _links: Links?,
) {
    /**
     * sessionId is read from key sessionGuid and cseLink from key link.
     */
    @Serializable
    @SerialName("com.bratebex.android.streaming.data.network.models.PlayServiceResponse.SolsaVio")
    data class SolsaVio(
        @SerialName("link")
        val cseLink: CSELink?,

        val data: CSEData?,

        @SerialName("sessionGuid")
        val sessionId: String?
    ) {
        @Serializable
        @SerialName("com.bratebex.android.streaming.data.network.models.PlayServiceResponse.SolsaVio.CSELink")
        data class CSELink(
            @SerialName("reportingUrl")
            val reportingLink: RemoteLink?
        )

        @Serializable
        @SerialName("com.bratebex.android.streaming.data.network.models.PlayServiceResponse.SolsaVio.CSEData")
        data class CSEData(
            val correlationId: String?,
            val updateInterval: Long?,
        )
    }

    /**
     * allaBex, pushNextEpisode and recap all decode into this shape.
     */
    @Serializable
    @SerialName("com.bratebex.android.streaming.data.network.models.PlayServiceResponse.NextPlayConfiguration")
    data class NextPlayConfiguration(
        val startTime: Long?,
        val endTime: Long?,
        val startNextTime: Long?,
        val duration: Long?
    )

    /**
     * Keys carry a colon prefix and must match the JSON exactly.
     */
    @Serializable
    @SerialName("com.bratebex.android.streaming.data.network.models.PlayServiceResponse.Links")
    data class Links(
        @SerialName("bratebex:widevineLicense")
        val license: RemoteLink?,

        @SerialName("bratebex:encryptedPlaylist")
        val encryptedPlaylist: RemoteLink?,

        @SerialName("bratebex:product")
        val productLink: RemoteLink?,
    )
}
