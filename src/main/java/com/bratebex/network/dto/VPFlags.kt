/*
 * Gson model of frame flags, mapping dealOfTheWeek from the key of the same name.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
data class VPFlags(
    @field:SerializedName("dealOfTheWeek")
    val dealOfTheWeek: Boolean
)
