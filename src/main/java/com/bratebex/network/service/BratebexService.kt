/*
 * Retrofit interface for the app's main backend: sections, product pages, ratings and My List, TV
 * and EPG data, playback, purchase confirmation and search. Most calls take a URL through @Url,
 * which replaces the base URL; the others build paths under a device key segment. Calls that
 * return Response<T> leave status handling to the caller, while those that return a bare body type
 * throw on a non-2xx reply. Many requests add two Cache-Control headers so that caches neither
 * reuse nor keep the reply.
 */
package com.bratebex.network.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import com.bratebex.network.core.utils.EnvelopePayload
import com.bratebex.network.dto.VPChannel
import com.bratebex.network.dto.VPChannelSectionResponse
import com.bratebex.network.dto.VPPartialProductResponse
import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.dto.VPProductResponse
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.dto.block.Blocks
import com.bratebex.network.dto.block.VPPartialBlockResponse
import com.bratebex.network.features.play.data.CseStreamReportRequest
import com.bratebex.network.features.play.data.PlayResponse

interface BratebexService {

    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    /**
     * A null count leaves its query parameter out, so passing 3 and null requests
     * sectionUrl?nrOfPopulatedBlocks=3 only.
     */
    suspend fun getSectionResponse(
        @Url sectionUrl: String,
        @Query("nrOfPopulatedBlocks") populatedBlocksCount: Int? = null,
        @Query("productsPerPage") productsPerPage: Int? = null
    ):Response<VPSectionResponse>

    @GET("{devicekey}/{path}")
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    /**
     * encoded = true keeps slashes in path literal, so a path such as a/b becomes {devicekey}/a/b
     * rather than one escaped segment.
     */
    suspend fun getSectionResponseWithDeviceKey(
        @Path("devicekey") deviceKey:String,
        @Path("path",encoded = true) path:String,
        @Query("nrOfPopulatedBlocks") populatedBlocksCount: Int? = null,
        @Query("productsPerPage") productsPerPage: Int? = null
    ):Response<VPSectionResponse>

    @GET("{devicekey}")
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    /**
     * Returns the body directly, so an HTTP error surfaces as an exception rather than as a
     * Response to inspect.
     */
    suspend fun getSections(
        @Path("devicekey") deviceKey: String
    ): VPSectionResponse

    @GET("{devicekey}/{path}")
    suspend fun getSection(
        @Path("devicekey") deviceKey: String,
        @Path("path", encoded = true) path: String
    ):Response<VPSectionResponse>

    /**
     * Each entry of headers is sent as a request header on this call only.
     */
    @GET
    suspend fun getProduct(
        @Url productUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<VPProductResponse>

    @GET
    suspend fun getContextualNavigationClips(
        @Url contextualNavUrl: String
    ): VPProductPageResponse

    @GET
    suspend fun getAllaBex(
        @Url allaBexUrl: String
    ):VPProductPageResponse

    @GET
    suspend fun getProductBlocks(
        @Url productUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<VPProductPageResponse>

    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    suspend fun getProducts(@Url url: String): Response<VPPartialBlockResponse>

    @GET
    suspend fun getProductsPartial(@Url url: String): Response<VPPartialProductResponse>

    /**
     * A null date sends the request with no date query parameter.
     */
    @GET
    @EnvelopePayload("_embedded")
    suspend fun getSportSchedule(
        @Url sportScheduleUrl: String,
        @Query("date") date: String?
    ): Blocks

    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    suspend fun getLocalizationLink(
        @Url baseUrl: String?
    ): Response<VPSectionResponse>

    /**
     * The map is serialized as the request body by the Retrofit instance's converter, and
     * Response<Unit> means only the status matters.
     */
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    @PUT
    suspend fun putUserRating(
        @Url userRatingLink: String,
        @Body body: Map<String, String>
    ): Response<Unit>

    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    @POST
    suspend fun postRemoveCwProgress(
        @Url removeCwProgressLink: String
    ): Response<Unit>

    /**
     * Sends DELETE on the rating link with no body, and success is judged from the Response
     * status.
     */
    @DELETE
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    suspend fun deleteUserRating(
        @Url userRatingLink: String
    ): Response<Unit>

    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    @PUT
    suspend fun putMyListProduct(
        @Url myListUrl: String,
        @Body body: Map<String, String>
    ): Response<Unit>


    /**
     * CSE Stream Reporting
     */
    @POST
    suspend fun sendStreamReportingEvent(
        @Url reportingUrl: String,
        @Body streamReportRequest: CseStreamReportRequest
    ): Response<Unit>

    @GET
    suspend fun getTvSection(
        @Url sectionUrl: String?
    ): Response<VPChannelSectionResponse>

    /**
     * Unlike getSectionResponseWithDeviceKey, section is not marked encoded, so any slash in it is
     * percent-escaped and it stays one path segment.
     */
    @GET("{devicekey}/{section}")
    suspend fun getTveSection(
        @Path("devicekey") deviceKey: String,
        @Path("section") section: String
    ): Response<VPChannelSectionResponse>

    @GET
    suspend fun getEpgChannel(
        @Url channelUrl: String?
    ): Response<VPChannel>

    @GET("{devicekey}")
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    /**
     * appStore is always sent as a query parameter beside the device key path.
     */
    suspend fun getRootResponse(
        @Path("devicekey") deviceKey: String?,
        @Query("appStore") appStore: String
    ): Response<VPSectionResponse>

    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    /**
     * Each queryParams entry is appended as a query parameter, and PlayResponse is returned
     * directly, so a failed HTTP status throws.
     */
    suspend fun authorizePlayback(
        @Url playUrl: String,
        @QueryMap queryParams: Map<String, String>
    ): PlayResponse

    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    suspend fun validatePinCode(@Url playUrl: String): PlayResponse

    /**
     * Retrofit URL-encodes searchQuery into the query parameter, so spaces and symbols need no
     * escaping by the caller.
     */
    @GET("{devicekey}/search")
    suspend fun searchFor(
        @Path("devicekey") deviceKey: String,
        @Query("query") searchQuery: String
    ): VPProductPageResponse

    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    suspend fun confirmPurchase(@Url confirmPurchaseUrl: String?): PlayResponse
}
