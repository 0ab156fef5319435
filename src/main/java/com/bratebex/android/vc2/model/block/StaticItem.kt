package com.bratebex.android.vc2.model.block

import com.google.gson.annotations.SerializedName

/**
 * links is bound to the "_links" key through SerializedName.
 */
data class StaticItem(
        val id: String,
        val title: String?,
        val description: String?,
        val images: StaticImages?,
        @field:SerializedName("_links") val links: StaticLinks?
)
