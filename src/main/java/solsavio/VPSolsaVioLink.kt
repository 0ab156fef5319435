package solsavio

import com.google.gson.annotations.SerializedName

/**
 * Link part of [VPSolsaVio], holding the reporting url.
 */
data class VPSolsaVioLink(
    @SerializedName("reportingUrl") val solsaVioLinkUrl: VPSolsaVioLinkUrl
)
