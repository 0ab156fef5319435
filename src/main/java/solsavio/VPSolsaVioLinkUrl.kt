package solsavio

import w5.b_2

/**
 * Holds the href of the CSE reporting url.
 */
data class VPSolsaVioLinkUrl(
    @b_2("href") val reportingUrl: String
)
