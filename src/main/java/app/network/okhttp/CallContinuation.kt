/*
 * Bridges an OkHttp asynchronous callback to a suspended coroutine: a response resumes it, and a
 * failure resumes it with the exception. Invoked as a cancellation handler, it cancels the call.
 */
package app.network.okhttp

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that is already cancelled is dropped, because the coroutine's
        // cancellation already ended the wait.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun invoke(t: Throwable?) {
        kotlin.runCatching { call.cancel() }
    }
}
