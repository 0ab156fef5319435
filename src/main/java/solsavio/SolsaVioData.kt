package solsavio

import w5.b_2

/**
 * Data part of [VPSolsaVio]: a correlation id and an update interval.
 */
class SolsaVioData(
    @b_2("correlationId") val correlationId: String,
    @b_2("updateInterval") val updateInterval: Int
)
