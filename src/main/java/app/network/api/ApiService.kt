/*
 * Declares a Retrofit endpoint that POSTs a CSEReport as the request body to a URL supplied on
 * each call.
 */
package app.network.api

import cse.model.CSEReport
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {

    @POST
    suspend fun sendRequest(@Url url: String, @Body body: CSEReport)
}
