package solsavio

import com.google.gson.annotations.SerializedName

/**
 * Holds the href of the CSE reporting url.
 */
data class VPSolsaVioLinkUrl(
    @SerializedName("href") val reportingUrl: String
)
