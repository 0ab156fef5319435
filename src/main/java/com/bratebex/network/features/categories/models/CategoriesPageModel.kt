/*
 * Holds a categories page's blocks and title. pageTrackingInfo is a var, so it can be set after
 * construction.
 */
package com.bratebex.network.features.categories.models

import app.content.PageTrackingInfo
import com.bratebex.network.dto.block.Block

data class CategoriesPageModel(
    val blocks: List<Block>?,
    val pageTitle: String? = null,
    var pageTrackingInfo: PageTrackingInfo? = null
)
