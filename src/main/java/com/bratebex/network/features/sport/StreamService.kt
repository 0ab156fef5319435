package com.bratebex.network.features.sport

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The stream resource of a live sport product: the playlist and Widevine licence links. The url
 * is the product's stream template, expanded with the device values. GetStreamResponse is a
 * kotlinx-serialization class, so the service needs the kotlinx-serialization Retrofit.
 */
interface StreamService {
    @GET
    suspend fun getStream(@Url url: String): GetStreamResponse
}
