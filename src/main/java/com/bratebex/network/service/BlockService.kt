/*
 * Retrofit interface that fetches one block page from an absolute or relative URL, and sends the
 * page size as a query parameter.
 */
package com.bratebex.network.service

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

import com.bratebex.network.dto.block.VPPartialBlockResponse

interface BlockService {
    @Headers(
        "Cache-Control: no-cache",
        "Cache-Control: no-store"
    )
    @GET
    suspend fun getPartialBlock(
        @Url url: String,
        @Query("productsPerPage") productsPerPage:Int
    ): Response<VPPartialBlockResponse>
}
