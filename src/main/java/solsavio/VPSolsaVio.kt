package solsavio

import w5.b_2

/**
 * CSE reporting model: [solsaVioLink] holds the url to report to, [solsaVioData] the reporting data and
 * [cseSessionGuid] the session guid.
 */
data class VPSolsaVio(
    @b_2("link") val solsaVioLink: VPSolsaVioLink,
    @b_2("data") val solsaVioData: SolsaVioData,
    @b_2("sessionGuid") val cseSessionGuid: String
)
