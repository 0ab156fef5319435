/*
 * Chapter marker whose title is private; only a title exactly equal to "endcredits" counts as end
 * credits.
 */
package com.bratebex.networkV2.api.dto.authorize

import com.google.gson.annotations.SerializedName

data class Chapter(
    @SerializedName("title")
    private val title: String? = null,

    @JvmField
    @SerializedName("startTime")
    val startTime: Int = 0
) {
    fun isEndCredits(): Boolean = title == "endcredits"
}
