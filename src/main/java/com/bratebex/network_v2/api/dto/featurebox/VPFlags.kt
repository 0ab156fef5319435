/*
 * Gson-mapped flag set that holds only the dealOfTheWeek boolean.
 */
package com.bratebex.network_v2.api.dto.featurebox

import com.google.gson.annotations.SerializedName
data class VPFlags(
    @SerializedName("dealOfTheWeek")
    val dealOfTheWeek: Boolean
)
