package solsavio

import com.google.gson.annotations.SerializedName

/**
 * Data part of [VPSolsaVio]: a correlation id and an update interval.
 */
class SolsaVioData(
    @SerializedName("correlationId") val correlationId: String,
    @SerializedName("updateInterval") val updateInterval: Int
)
