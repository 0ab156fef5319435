/*
 * Wraps a read channel in a new channel built from a coroutine block that reads the receiver chunk
 * by chunk into a pooled buffer, passes each chunk on and calls the listener once per chunk.
 */
package http.content

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.a0_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope

internal fun ByteReadChannel.observable(context: CoroutineContext, limit: Long?, listener: pi.b_2): ByteReadChannel =
    a0_2.d(GlobalScope, context) {
    val buffer = sj.a_2.a.M()
    try {
        var bytesCopied = 0L
        var rc = 0
        while (!this@observable.isClosedForRead) {
            rc = io.ktor.utils.io.v_2.e(this@observable, buffer, buffer.size)
            // A zero or negative count skips the copy and the listener call, so the loop simply
            // checks isClosedForRead again.
            if (rc <= 0) continue
            a0_2.b(channel, buffer, rc)
            bytesCopied += rc
            listener.a()
        }
        val cause = this@observable.closedCause
        a0_2.a(channel, cause)
        // A source that closed without error after yielding no bytes still triggers the listener
        // once.
        if (cause == null && bytesCopied == 0L) {
            listener.a()
        }
    } finally {
        // This step runs even when reading or copying throws.
        sj.a_2.a.g0(buffer)
    }
}.channel
