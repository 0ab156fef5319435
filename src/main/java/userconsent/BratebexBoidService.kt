/*
 * Retrofit GET that puts the touch point and client version into the path.
 */
package userconsent

import retrofit2.http.GET
import retrofit2.http.Path

interface BratebexBoidService {
    @GET("boid/update/{touchPoint}/{clientVersion}")
    suspend fun updateBoid(
        @Path("touchPoint") touchPoint: String,
        @Path("clientVersion") clientVersion: String,
    )
}
