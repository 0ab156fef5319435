package com.bratebex.network.features.inbox

import com.bratebex.network.features.inbox.data.InboxDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The user's inbox: every url comes expanded from the page's inbox link (the messages) or from a
 * message's read link (the report).
 */
interface InboxService {
    @GET
    suspend fun getInboxMessages(@Url url: String): Response<InboxDto>

    @POST
    suspend fun reportMessageRead(@Url url: String): Response<Unit>
}
