package solsavio

import w5.b_2

/**
 * Link part of [VPSolsaVio], holding the reporting url.
 */
data class VPSolsaVioLink(
    @b_2("reportingUrl") val solsaVioLinkUrl: VPSolsaVioLinkUrl
)
