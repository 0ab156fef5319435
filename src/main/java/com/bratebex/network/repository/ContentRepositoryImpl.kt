/*
 * Implements ContentRepository by forwarding almost every call to BratebexService, with only small
 * steps of its own: a country path built from DeviceInfo, conversion of a Link to a URL, an
 * empty-list fallback and paging setup. Two methods build Pager flows, and the Paging library
 * creates a fresh paging source from the factory lambda on each refresh, all sharing the same
 * service. Only getBlockProducts uses the connectivity manager, which it passes to networkCall.
 */
package com.bratebex.network.repository

import purchase.BuyType
import retrofit2.Response
import device.DeviceInfo
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.bratebex.network.Link
import com.bratebex.network.Resource
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.Blocks
import com.bratebex.network.dto.block.VPPartialBlockResponse
import com.bratebex.network.features.play.data.CseStreamReportRequest
import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.general.networkCall
import com.bratebex.network.getUrl
import com.bratebex.network.service.BratebexService
import app.logging2.Logger
import kotlinx.coroutines.flow.Flow

internal class ContentRepositoryImpl(
    val bratebexService: BratebexService,
    private val connectivityManager: ConnectivityManager
) : ContentRepository {

    // Path is "<device country code>-<device country>", the device country defaulting to "se"
    override suspend fun getSections(): VPSectionResponse {
        // If deviceType is null, the safe call yields null, and string interpolation writes the
        // text null into the path.
        return bratebexService.getSections("${DeviceInfo.deviceType?.countryCode()}-se")
    }

    override suspend fun getSportSchedule(
        url: String,
        date: String?
    ): Blocks = bratebexService.getSportSchedule(
        url, date
    )

    override suspend fun getSearchResult(searchQuery: String): VPProductPageResponse {
        // Uses the same country path as getSections, followed by the search query.
        return bratebexService.searchFor(
            "${DeviceInfo.deviceType?.countryCode()}-se",
            searchQuery
        )
    }

    override suspend fun getSectionResponse(sectionUrl: String): Response<VPSectionResponse> =
        bratebexService.getSectionResponse(sectionUrl)

    override fun getBlockProducts(url: String): LiveData<Resource<List<VPProduct>>> {
        Logger.log("getBlockProducts() called with: url = [$url]")
        // networkCall receives the connectivity manager and a client lambda that fetches the raw
        // response. Its type arguments map a VPPartialBlockResponse to the list of VPProduct
        // carried in the LiveData.
        return networkCall<VPPartialBlockResponse, List<VPProduct>>(connectivityManager) {
            client = { bratebexService.getProducts(url) }
        }
    }

    /**
     * Each page holds block.productsPerPage items. Paging's default initial load is three pages,
     * so 10 per page gives a first load of 30 items. The next page is requested once the user
     * scrolls within 5 items of the loaded end.
     */
    override fun getBlockItemPagesFlow(block: Block, blockStyle: BlockStyle): Flow<PagingData<Any>> =
        Pager(
            config = PagingConfig(
                pageSize = block.productsPerPage,
                prefetchDistance = 5,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { PageKeyedBlockItemsPagingSource(bratebexService, block, blockStyle) }
        ).flow

    /**
     * Keys start at 0. The first load asks for 2 blocks and each later load asks for 3. Another
     * load begins when no more than 3 blocks remain beyond the ones being viewed.
     */
    override fun getFirstPagePopulatedBlocksFlow(
        multiPartialSectionLink: Link?,
        emptyBlocks: List<Block>
    ): Flow<PagingData<Block>> =
        Pager(
            PagingConfig(
                pageSize = 3,
                initialLoadSize = 2,
                prefetchDistance = 3,
                enablePlaceholders = false
            ),
            initialKey = 0,
            pagingSourceFactory = {
                PageKeyedBlocksPagingSource(
                    bratebexService,
                    emptyBlocks,
                    multiPartialSectionLink
                )
            }
        ).flow

    /**
     * An unsuccessful Retrofit response has a null body, so that case and a null from the
     * safe-call chain both give an empty list. Exceptions thrown by the service call are not
     * caught here.
     */
    override suspend fun getBlockProductsSuspendable(url: String): List<VPProduct> =
        bratebexService.getProducts(url).body()?.retrieveData() ?: emptyList()

    override suspend fun getAllaBex(allaBexLink: Link): VPProductPageResponse =
        bratebexService.getAllaBex(allaBexLink.getUrl())

    override suspend fun authorizePlayback(
        playUrl: String,
        paramsMap: Map<String, String>
    ): PlayResponse =
        bratebexService.authorizePlayback(playUrl, paramsMap)

    override suspend fun confirmPurchase(purchaseUrl: String?, buyType: BuyType): PlayResponse =
        bratebexService.confirmPurchase(purchaseUrl)

    override suspend fun getContextualNavigationClips(
        contextualNavigationLink: Link
    ): VPProductPageResponse = bratebexService.getContextualNavigationClips(
        contextualNavigationLink.getUrl(),
    )

    override suspend fun sendStreamTrackingReport(
        reportUrl: String,
        cseStreamReportRequest: CseStreamReportRequest
    ): Response<Unit> =
        bratebexService.sendStreamReportingEvent(
            reportUrl,
            cseStreamReportRequest
        )

    override suspend fun validatePinCode(playUrl: String): PlayResponse =
        bratebexService.validatePinCode(playUrl)
}
