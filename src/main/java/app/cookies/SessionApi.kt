/*
 * Declares suspending Retrofit calls that fetch a session and post a body to it.
 */
package app.cookies

import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.Response
import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.SessionEndpointResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.RequestBody

interface SessionApi {
    /**
     * The annotation has no path, so the url argument is the whole request address, given at each
     * call.
     */
    @GET
    suspend fun getSession(@Url url: String): SessionEndpointResponse

    /**
     * The session id and API version go into the query string, and the body is sent as given.
     */
    @POST
    suspend fun postSession(
        @Url url: String,
        @Query("sessionId") sessionId: String,
        @Query("apiVersion") version: String,
        @Body body: RequestBody,
    ): Response
}
