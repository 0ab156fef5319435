package com.bratebex.network_v2.api.dto.featurebox

import k5.SerializedName

/**
 * Holds one flag; a new flag needs its own serialized name.
 */
data class VPFlags(
    @SerializedName("dealOfTheWeek")
    val dealOfTheWeek: Boolean
)
