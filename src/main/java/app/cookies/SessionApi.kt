package app.cookies

import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.Response
import com.bratebex.tracking.network.adaptors.v3.utils.responsemodel.SessionEndpointResponse
import lp.a_2
import lp.f
import lp.o_2
import lp.t_2
import lp.y
import vn.f0_2

/**
 * Both functions suspend, so they must be called from a coroutine.
 */
interface SessionApi {
    @f
    suspend fun getSession(@y url: String): SessionEndpointResponse

    /**
     * The Kotlin parameter version is sent under the name "apiVersion".
     */
    @o_2
    suspend fun postSession(
        @y url: String,
        @t_2("sessionId") sessionId: String,
        @t_2("apiVersion") version: String,
        @a_2 body: f0_2,
    ): Response
}
