package com.bratebex.android.vc2.model.block

import json.JsonFieldName

/**
 * links is bound to the "_links" key through JsonFieldName.
 */
data class StaticItem(
        val id: String,
        val title: String?,
        val description: String?,
        val images: StaticImages?,
        @field:JsonFieldName("_links") val links: StaticLinks?
)
