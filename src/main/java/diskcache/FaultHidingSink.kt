/*
 * Callers can read hasFailed after writing to learn whether any write, flush or close has failed.
 * Flush and close still call the delegate after a failure; only write stops forwarding.
 */
package diskcache

import okio.Buffer
import okio.Sink
import okio.Timeout
import java.io.IOException

// Reports I/O failures to onError instead of throwing; after a failure, further writes are discarded.
internal class FaultHidingSink(
  private val delegate: Sink,
  private val onError: (IOException) -> Unit,
) : Sink {
  var hasFailed = false

  override fun timeout(): Timeout = delegate.timeout()

  override fun close() {
    try {
      delegate.close()
    } catch (e: IOException) {
      hasFailed = true
      onError(e)
    }
  }

  override fun flush() {
    try {
      delegate.flush()
    } catch (e: IOException) {
      hasFailed = true
      onError(e)
    }
  }

  override fun write(source: Buffer, byteCount: Long) {
    if (hasFailed) {
      // Skipping consumes byteCount bytes from source, so the caller sees them as written and its
      // buffer does not keep growing.
      source.skip(byteCount)
      return
    }
    try {
      delegate.write(source, byteCount)
    } catch (e: IOException) {
      hasFailed = true
      onError(e)
    }
  }
}
