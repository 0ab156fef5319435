/*
 * Loads one "my library" page from ContentRepository and turns it into MyLibraryPageData wrapped
 * in a NetworkResult. invoke hands loadMyLibrary to safeApiCall, and loadMyLibrary checks the HTTP
 * response. For each embedded block, getProductsFromEmbeddedBlock pulls out the block's products
 * before a MyLibraryModel is built.
 */
package com.bratebex.network.features.mylibrary

import com.bratebex.network.core.exceptions.NotLoggedInException
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.BlockType
import com.bratebex.network.dto.block.PurchasedBlock
import com.bratebex.network.dto.block.StarredBlock
import app.logging2.AppLog
import network.NetworkResult
import com.bratebex.network.getUrl
import network.safeApiCall
import com.bratebex.network.repository.ContentRepository
import java.io.IOException

class MyLibraryGetPageUseCase(
    private val contentRepository: ContentRepository
) {

    /**
     * Only PURCHASED and STARRED blocks yield products, and every other type gives null; the casts
     * rely on the block's type matching its class.
     */
    private fun getProductsFromEmbeddedBlock(currentBlock: Block): List<VPProduct>? {
        return when (currentBlock.type) {
            BlockType.PURCHASED -> {
                val block = currentBlock as PurchasedBlock
                block.embedded?.products?.toList()
            }
            BlockType.STARRED -> {
                val block = currentBlock as StarredBlock
                block.embedded?.products?.toList()
            }
            else -> null
        }
    }

    private suspend fun loadMyLibrary(sectionHref: String?
    ): NetworkResult<MyLibraryPageData> {

        // sectionHref must be non-null here, because the !! throws otherwise.
        val apiResponse = contentRepository.getSectionResponse(sectionHref!!)
        if (apiResponse.isSuccessful) {
            val response = apiResponse.body()
            val sections = response?.pageLinks?.sections
            val embedded = response?.embedded

            // A response carrying a login link is returned as NotLoggedInException instead of
            // being parsed.
            if (response?.hasLoginLink() == true) {
                return NetworkResult.Error(NotLoggedInException())
            }

            AppLog.warn("pageType:[" +
                response?.pageType +
                "], blocks:[" +
                embedded?.blocks?.size +
                "], products:[" +
                embedded?.products?.size +
                "]",
                null
            )

            // Success needs either list to be present, but only blocks become models: with blocks
            // null and products holding 3 items, the result is Success with an empty model list.
            if (embedded?.blocks != null || embedded?.products != null) {

                val modelList = mutableListOf<MyLibraryModel>()
                // Blocks keep the order the response lists them in.
                embedded.blocks?.forEach {
                    val blockProducts = getProductsFromEmbeddedBlock(it)
                    val nextPageUrl = it.links?.nextLink?.getUrl()
                    // Each model carries the page-level multiPartialLink, so all blocks of one
                    // page share it.
                    modelList.add(
                        MyLibraryModel(
                            block = it,
                            blockProducts,
                            nextPageUrl,
                            response?.pageLinks?.multiPartialLink
                        )
                    )
                }

                return NetworkResult.Success(
                    MyLibraryPageData(
                        modelList,
                        sections
                    )
                )
            }
        }

        // Reached for unsuccessful responses and also for successful ones with neither blocks nor
        // products, so the message can end with code 200.
        val message = with(apiResponse.raw()) {
            "Error getting product $message $code"
        }
        return NetworkResult.Error(IOException(message))
    }

    suspend operator fun invoke(sectionHref: String?): NetworkResult<MyLibraryPageData> {
        return safeApiCall({ loadMyLibrary(sectionHref) }, "loadMyLibrary failed", emptyMap())
    }
}
