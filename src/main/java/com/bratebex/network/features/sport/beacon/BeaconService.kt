/*
 * Retrofit interface that POSTs to a full URL given by the caller, with caching disabled, and
 * discards the response body as Unit.
 */
package com.bratebex.network.features.sport.beacon

import retrofit2.http.POST
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.Url

interface BeaconService {

    @Headers("Cache-Control: no-cache", "Cache-Control: no-store")
    @POST
    suspend fun getBeaconData(@Url url: String): Response<Unit>

}
