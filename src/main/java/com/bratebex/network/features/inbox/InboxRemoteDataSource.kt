/*
 * Turns the two inbox requests into NetworkResult values for the repository. Each request gives
 * safeApiCall a message naming the url and a map holding the url under its own key.
 */
package com.bratebex.network.features.inbox

import com.bratebex.network.features.inbox.data.InboxDto
import network.NetworkResult
import network.safeApiCall
import java.io.IOException

/**
 * Each call runs one request through safeApiCall; a reply that is no success becomes an Error with
 * its HTTP code.
 */
class InboxRemoteDataSource(private val inboxService: InboxService) {

    suspend fun getInboxMessages(url: String): NetworkResult<InboxDto> = safeApiCall(
        {
            val response = inboxService.getInboxMessages(url)
            val body = response.body()
            // A successful reply with no body is also an Error, carrying the success code (for
            // example 200), so Success never holds null data.
            if (response.isSuccessful && body != null) {
                NetworkResult.Success(body)
            } else {
                NetworkResult.Error(IOException("${response.errorBody()}"), response.code())
            }
        },
        "Error getting inbox messages, url:$url",
        mapOf("inboxUrl" to url)
    )

    suspend fun reportMessageRead(url: String): NetworkResult<Unit> = safeApiCall(
        {
            val response = inboxService.reportMessageRead(url)
            // Only the status is checked here; the reply body is not read.
            if (response.isSuccessful) {
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(IOException("${response.errorBody()}"), response.code())
            }
        },
        "Error reporting inbox message read, url:$url",
        mapOf("reportUrl" to url)
    )
}
