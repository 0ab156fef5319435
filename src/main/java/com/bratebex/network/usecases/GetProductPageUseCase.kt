/*
 * Loads a product page and, when the load succeeds but the page is neither a product nor an
 * article, replaces the result with a redirect. invoke builds the headers and fetches the blocks,
 * mapPageType checks the page type, and getRedirectLocation picks the target.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Resource
import com.bratebex.network.RedirectLocation
import com.bratebex.network.ResourceStatus
import com.bratebex.network.dto.PageType
import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.getUrl
import com.bratebex.network.repository.ProductRepository

class GetProductPageUseCase(private val productRepository: ProductRepository) {

    suspend operator fun invoke(
        productLink: String,
        shouldSkipCache: Boolean = false
    ): Resource<VPProductPageResponse> {

        // With shouldSkipCache the request carries the standard HTTP "Cache-Control: no-cache"
        // header; otherwise the header map is empty.
        val headers = if (shouldSkipCache) {
            hashMapOf("Cache-Control" to "no-cache")
        } else {
            hashMapOf()
        }

        val result = productRepository.getProductBlocks(productLink, headers)

        return mapPageType(result, listOf(PageType.PRODUCT, PageType.ARTICLE))
    }

    private fun mapPageType(
        resource: Resource<VPProductPageResponse>,
        acceptedPageTypes: List<PageType>
    ): Resource<VPProductPageResponse> {
        val pageType = resource.data?.pageType

        // Only a success is checked, and any other status passes through untouched. Null data
        // gives a null page type, which is not accepted, so that case redirects to SPORT_SCHEDULE.
        return if (resource.status is ResourceStatus.Success && pageType !in acceptedPageTypes) {
            val redirectLocation = getRedirectLocation(pageType)
            // Falls back to an empty URL when any step of the link chain is null.
            val url = resource.data?.pageLinks?.selfLink?.getUrl().orEmpty()

            Resource.redirect(redirectLocation, url)
        } else {
            resource
        }
    }

    private fun getRedirectLocation(type: PageType?) = when (type) {
        PageType.CATEGORY, PageType.COLLECTION -> RedirectLocation.CATEGORY
        else -> RedirectLocation.SPORT_SCHEDULE
    }
}
