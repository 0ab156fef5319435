/*
 * Retrofit GET on the root of the service, used as a ping.
 */
package userconsent

import retrofit2.http.GET

interface MmsPingService {
    @GET("/")
    suspend fun ping()
}
