package com.bratebex.network.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.bratebex.network.Link
import com.bratebex.network.core.utils.BlockHelper
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.CategoryBlock
import com.bratebex.network.dto.block.SoltaDorEntryPointBlock
import com.bratebex.network.dto.block.VPPartialBlockResponse
import com.bratebex.network.getExpandedLink
import com.bratebex.network.service.BratebexService

/**
 * Paging data source for the items of a block.
 * The first load (without a paging key) returns the block data already contained in the block
 * together with the next key built from the block's next link.
 * The following loads request further products with the paging key (or the block's self link on refresh),
 * extract the products from the partial block response and return them as the next page.
 */
class PageKeyedBlockItemsPagingSource(
    private val bratebexService: BratebexService,
    private val block: Block,
    private val blockStyle: BlockStyle
) : PagingSource<String, Any>() {

    /**
     * Every Exception thrown inside the body, from the lookup or the request, is returned as
     * LoadResult.Error.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        try {
            val pageKey: String? = params.key
            // A null key serves the block's embedded data without any request. Refreshes come with
            // PRODUCTS_REFRESH_KEY instead.
            if (pageKey == null) {
                // page key is null, mapping and returning the initial block data
                val blockData = BlockHelper.blockDataLookup(block, block.data, blockStyle)
                // blocks without a self link get no follow-up requests
                val selfLink = block.links?.selfLink?.templatedHref ?: return LoadResult.Page(
                    data = blockData,
                    prevKey = null,
                    nextKey = null
                )
                // The next key is judged on block.data, so a CategoryBlock whose embedded data
                // already holds totalProductCount items gets no next page.
                val nextKey = getNextKey(
                    nextLink = block.links?.nextLink,
                    products = block.data
                )
                return LoadResult.Page(
                    data = blockData,
                    prevKey = null,
                    nextKey = nextKey
                )
            }
            // A refresh re-requests the block's self link. Without a self link, partialResponse,
            // products and the next key are all null.
            val partialResponse = if (pageKey == PagingConstants.PRODUCTS_REFRESH_KEY) {
                block.links?.selfLink?.templatedHref?.let { templatedHref ->
                    bratebexService.getProducts(templatedHref)
                }
            } else {
                bratebexService.getProducts(pageKey)
            }
            // A null body gives null products. A body of another type throws ClassCastException,
            // which ends as LoadResult.Error.
            val partialBlockResponse = partialResponse?.body() as VPPartialBlockResponse?
            val products = partialBlockResponse?.embedded?.products
            val blockData = BlockHelper.blockDataLookup(block, products, blockStyle)
            // prevKey is always null, so pages are only ever appended.
            return LoadResult.Page(
                data = blockData,
                prevKey = null,
                nextKey = getNextKey(
                    nextLink = partialBlockResponse?.nextLink(),
                    products = products
                )
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Always the refresh key, so a refresh ignores the scroll position and restarts from the self
     * link.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String {
        return PagingConstants.PRODUCTS_REFRESH_KEY
    }

    /**
     * The next link gets productsPerPage set to 5, so each following page asks for five products.
     */
    private fun getNextKey(nextLink: Link?, products: List<Any?>?): String? {
        val noPagination = withoutPagination(products = products)
        if (noPagination) {
            return null // no pagination
        }
        return nextLink?.getExpandedLink(
            mapOf(
                PagingConstants.PRODUCTS_PER_PAGE_PARAM_KEY to PagingConstants.PRODUCTS_PER_PAGE
            )
        )
    }

    /**
     * Returns true if pagination should be disabled for this block.
     * Currently, pagination is disabled for:
     * - CategoryBlock if the number of products fetched equals the total product count
     * - Or for Short Clips Entry Point Block.
     *
     * @param products fetched products for this block.
     * @return true if pagination is disabled; false otherwise.
     */
    private fun withoutPagination(products: List<Any?>?): Boolean {
        // The count is compared for one page only, so a CategoryBlock stops paging only when a
        // single page holds every product.
        return when (block) {
            is CategoryBlock -> products != null && products.size == block.totalProductCount
            is SoltaDorEntryPointBlock -> true
            else -> false
        }
    }
}
