/*
 * Retrofit POST that stores a TCF string body at a path built from the touch point and client
 * version.
 */
package userconsent

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TcfStorageService {
    @POST("tcf-storage/store/{touchPoint}/{clientVersion}")
    suspend fun storeTcfString(
        @Body tcfString: Map<String, String>,
        @Path("touchPoint") touchPoint: String,
        @Path("clientVersion") clientVersion: String,
    )
}
