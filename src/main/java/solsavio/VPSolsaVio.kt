package solsavio

import com.google.gson.annotations.SerializedName

/**
 * CSE reporting model: [solsaVioLink] holds the url to report to, [solsaVioData] the reporting data and
 * [cseSessionGuid] the session guid.
 */
data class VPSolsaVio(
    @SerializedName("link") val solsaVioLink: VPSolsaVioLink,
    @SerializedName("data") val solsaVioData: SolsaVioData,
    @SerializedName("sessionGuid") val cseSessionGuid: String
)
