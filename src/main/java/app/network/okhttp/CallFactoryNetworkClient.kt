/*
 * Runs Coil network requests through OkHttp. It converts the request, enqueues the call through
 * the Firebase Performance wrapper, and suspends until CallContinuation resumes. If the coroutine
 * is cancelled, the call is cancelled too. Otherwise the converted response goes to the caller's
 * block.
 */
package app.network.okhttp

import coil3.network.NetworkClient
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response

@JvmInline
value class CallFactoryNetworkClient constructor(
    private val callFactory: OkHttpClient,
) : NetworkClient {
    override suspend fun <T> executeRequest(
        request: NetworkRequest,
        block: suspend (NetworkResponse) -> T,
    ): T =
        callFactory
            .newCall(request.toRequest())
            .let { call ->
                suspendCancellableCoroutine<Response> { continuation ->
                    val callback = CallContinuation(
                        call = call,
                        continuation = continuation,
                    )
                    FirebasePerfOkHttpClient.enqueue(call, callback)
                    // Cancels the call when the coroutine is cancelled.
                    continuation.invokeOnCancellation(callback)
                }
            }.use {
                // use closes the OkHttp Response once block returns or throws, so block must
                // finish reading the body before it returns.
                block(it.toNetworkResponse())
            }
}
