/*
 * Retrofit suspend GET calls take the whole request URL per call and return a Response wrapper
 * carrying HTTP status.
 */
package app.api

import playservice.models.PlayServiceResponse
import playservice.models.ProductPageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal interface ContentApi {
    
    @GET
    suspend fun fetchContentMetadata(@Url url: String): Response<ProductPageResponse>
    
    @GET
    suspend fun fetchSubtitleTracks(@Url url: String): Response<PlayServiceResponse>
    
}
