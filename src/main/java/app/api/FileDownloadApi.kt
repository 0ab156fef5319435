package app.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Plain file downloads (a download's artwork) from absolute URLs; the body is streamed rather than
 * held in memory by the client.
 */
interface FileDownloadApi {

    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
