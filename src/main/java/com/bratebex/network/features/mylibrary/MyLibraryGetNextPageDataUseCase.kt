/*
 * Loads one more page of products from a given URL and returns it as a NetworkResult. invoke hands
 * loadNextPage to safeApiCall, which supplies the error label. loadNextPage fetches the section
 * through ContentRepository. On a successful status with a product list, it builds a
 * MyLibraryModel that carries the next page URL and the multi-partial link.
 */
package com.bratebex.network.features.mylibrary

import app.content2.PageLinksHolder.PageLinksHelper
import com.bratebex.network.core.exceptions.NotLoggedInException
import network.NetworkResult
import com.bratebex.network.getUrl
import network.safeApiCall
import com.bratebex.network.repository.ContentRepository
import java.io.IOException

class MyLibraryGetNextPageDataUseCase(
    private val contentRepository: ContentRepository
) {

    suspend operator fun invoke(url: String): NetworkResult<MyLibraryModel> =
        safeApiCall(
            apiCall = { loadNextPage(url) },
            errorMessage = "MyLibraryGetNextPageDataUseCase failed",
            extraData = emptyMap()
        )

    private suspend fun loadNextPage(url: String): NetworkResult<MyLibraryModel> {
        val result = contentRepository.getSectionResponse(url)
        if (result.raw().isSuccessful) {
            val section = result.body()
            val embedded = section?.embedded

            if (section != null) {
                if (PageLinksHelper.hasNextPage(section)) {
                    return NetworkResult.Error(NotLoggedInException())
                }
            }
            if (embedded?.products != null) {

                // Products are copied into a mutable list, and a missing next link leaves
                // nextPageUrl null.
                return NetworkResult.Success(
                    MyLibraryModel(
                        null,
                        products = embedded.products.toMutableList(),
                        nextPageUrl = section?.pageLinks?.nextLink?.getUrl(),
                        multiPartialLink = section?.pageLinks?.multiPartialLink
                    )
                )
            }
        }
        // This runs both on an HTTP failure and on a successful response with no products. For
        // example, a 404 gives a message starting "Error getting product 404".
        val e =
            IOException("Error getting product " + result.raw().code + " " + result.raw().message)
        return NetworkResult.Error(e)
    }
}
