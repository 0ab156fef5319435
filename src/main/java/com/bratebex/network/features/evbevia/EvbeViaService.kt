package com.bratebex.network.features.evbevia

import com.bratebex.network.features.evbevia.data.EvbeViaResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface EvbeViaService {
    /**
     * The technical notifications shown for one section; the url is that section's link.
     */
    @GET
    suspend fun getTechNotifications(@Url sectionUrl: String): Response<EvbeViaResponseDto>
}
