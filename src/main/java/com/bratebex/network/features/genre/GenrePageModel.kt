/*
 * Holds one genre page's blocks, title, tracking info and sortings; every field may be null.
 */
package com.bratebex.network.features.genre

import app.content.PageTrackingInfo
import com.bratebex.network.dto.VPSorting
import com.bratebex.network.dto.block.Block

data class GenrePageModel(
    val blocks: List<Block>? = null,
    val pageTitle: String? = null,
    val pageTrackingInfo: PageTrackingInfo? = null,
    val sortings: List<VPSorting>? = null,
)
