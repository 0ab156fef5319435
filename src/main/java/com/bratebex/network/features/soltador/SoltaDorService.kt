/*
 * Retrofit endpoint that fetches the soltador page for one device key, which is substituted into
 * the URL path.
 */
package com.bratebex.network.features.soltador

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SoltaDorService {
    @GET("{devicekey}/soltador")
    suspend fun getSoltaDor(@Path("devicekey") devicekey: String): Response<SoltaDorPageResponse>
}
