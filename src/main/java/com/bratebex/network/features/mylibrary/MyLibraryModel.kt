/*
 * One embedded block with its products and paging links; only nextPageUrl can be reassigned.
 */
package com.bratebex.network.features.mylibrary

import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.block.Block
import com.bratebex.network.Link

data class MyLibraryModel(
    val block: Block?,
    val products: List<VPProduct>?,
    var nextPageUrl: String?,
    val multiPartialLink: Link?,
)
