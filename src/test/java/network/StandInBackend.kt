package network

import backend.Backend
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The host's join between the program and the backend's stand-in (stubs/backend): every request
 * of the program's HTTP clients goes to the stand-in's server on localhost, with its path and
 * query as the program sent them (the program's own hosts, content.media.example and the like,
 * exist nowhere). The requests are kept.
 */
class StandInBackend : Interceptor {
    val backend: Backend = Backend.fromProject()
    val requests = CopyOnWriteArrayList<Request>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val server = backend.base.toHttpUrl()
        val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        val request = chain.request().newBuilder().url(url).build()
        requests += request
        return chain.proceed(request)
    }
}
