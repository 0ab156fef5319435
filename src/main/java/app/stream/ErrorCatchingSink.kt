/*
 * Wraps an okio sink so that the first IOException from write, flush or close goes to onError and
 * is latched, after which writes discard their bytes and flush and close do nothing.
 */
package app.stream

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class ErrorCatchingSink(
        delegate: Sink,
        private val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {
    private var failed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping consumes the bytes from source, so the caller's buffer still drains as if
            // they were written.
            return source.skip(byteCount)
        }
        try {
            super.write(source, byteCount)
        } catch (exception: IOException) {
            failed = true
            onError(exception)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (exception: IOException) {
            failed = true
            onError(exception)
        }
    }

    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (exception: IOException) {
            failed = true
            onError(exception)
        }
    }
}
