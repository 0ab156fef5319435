/*
 * Declares the content operations the network layer offers: sections, schedules, search, block
 * products, paged blocks and block items, playback authorization, purchase, pin checks and stream
 * reports. Eleven are suspend calls, two of which return raw Retrofit responses; one returns
 * LiveData and two return paging flows for a UI to collect.
 */
package com.bratebex.network.repository

import purchase.BuyType
import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.bratebex.network.Link
import com.bratebex.network.Resource
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.Blocks
import com.bratebex.network.features.play.data.CseStreamReportRequest
import com.bratebex.network.features.play.data.PlayResponse
import kotlinx.coroutines.flow.Flow

interface ContentRepository {

    suspend fun getSections(): VPSectionResponse
    suspend fun getSportSchedule(
        url: String,
        date: String?
    ): Blocks

    suspend fun getSearchResult(
        searchQuery: String
    ): VPProductPageResponse

    /**
     * Returns the product list as observable LiveData wrapped in Resource, while
     * getBlockProductsSuspendable gives a plain suspend result.
     */
    fun getBlockProducts(url: String): LiveData<Resource<List<VPProduct>>>

    fun getBlockItemPagesFlow(block: Block, blockStyle: BlockStyle): Flow<PagingData<Any>>

    /**
     * Both arguments go to the paging source that produces the blocks, and the link may be null.
     */
    fun getFirstPagePopulatedBlocksFlow(
        multiPartialSectionLink: Link?,
        emptyBlocks: List<Block>
    ): Flow<PagingData<Block>>

    suspend fun getBlockProductsSuspendable(url: String): List<VPProduct>
    suspend fun getAllaBex(allaBexLink: Link): VPProductPageResponse

    suspend fun authorizePlayback(playUrl: String, paramsMap: Map<String, String>): PlayResponse

    suspend fun confirmPurchase(purchaseUrl: String?, buyType: BuyType): PlayResponse

    suspend fun getContextualNavigationClips(
        contextualNavigationLink: Link
    ): VPProductPageResponse

    /**
     * Unlike getSections, this returns the Retrofit Response, so the caller can read the status
     * and headers as well as the body.
     */
    suspend fun getSectionResponse(sectionUrl: String): Response<VPSectionResponse>

    suspend fun sendStreamTrackingReport(
        reportUrl: String,
        cseStreamReportRequest: CseStreamReportRequest
    ): Response<Unit>

    suspend fun validatePinCode(playUrl: String): PlayResponse
}
