/*
 * Kotlinx-serializable model whose optional identifier list holds entries, each with an optional
 * value and tracking URI.
 */
package ads.cdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bratebex.android.player.players.exo.ads.model.AdCDATAModel")
class AdCdataModel(val identifiers: List<Identifier>?) {
    /**
     * The tracking URI is read from and written to the tracking_uri key.
     */
    @Serializable
    @SerialName("com.bratebex.android.player.players.exo.ads.model.AdCDATAModel.Identifier")
    class Identifier(val value: String?, @SerialName("tracking_uri") val trackingUri: String?)
}
