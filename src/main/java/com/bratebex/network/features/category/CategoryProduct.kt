/*
 * Bundles one category page's blocks, products, sorting options, page type and URL, with
 * nextPageLink and multiPartialLink.
 */
package com.bratebex.network.features.category

import com.bratebex.network.dto.PageType
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPSorting
import com.bratebex.network.dto.block.Block
import com.bratebex.network.Link
import com.bratebex.network.features.evbevia.EvbeViaArguments

/**
 * Every field is nullable and none has a default, so callers pass null where a part is absent.
 */
data class CategoryProduct(
    val blocks: List<Block>?,
    val products: List<VPProduct>?,
    val nextPageLink: Link?,
    val sortingList: List<VPSorting>?,
    val evbeViaArguments: EvbeViaArguments?,
    val pageType: PageType?,
    val pageUrl: String?,
    val multiPartialLink: Link?
)
