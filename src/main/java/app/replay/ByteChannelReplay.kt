/*
 * Lets one ByteReadChannel be read more than once. The first replay() call returns a live channel
 * that copies origin while also keeping every byte in a buffer. Each later call cancels that live
 * channel if the copy has not finished, waits for the full saved body and writes it into a fresh
 * channel. A failure of origin reaches later readers through savedBody.
 */
package app.replay

import io.ktor.client.plugins.internal.SaveBodyAbandonedReadException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterJob
import io.ktor.utils.io.availableForRead
import io.ktor.utils.io.readPacket
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writePacket
import io.ktor.utils.io.writer
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.readByteArray

internal class ByteChannelReplay(val origin: ByteReadChannel) {
  @Volatile
  private var content: Any? = null

  fun replay(): ByteReadChannel {
    // If origin already closed with an error, that error is thrown at once, before any copy
    // starts.
    origin.closedCause?.let { throw it }

    val replayContent: CopyFromSourceTask =
      content as CopyFromSourceTask? ?: CopyFromSourceTask().let { content ->
        do {
          // compareAndSet fails only when another caller has already stored a task. The loop then
          // exits and that stored task is used. Because writerJob is lazy, the unused task never
          // starts a coroutine.
          if (contentUpdater.compareAndSet(this, null, content)) {
            // First reader gets the live copy of the origin
            return content.writerJob.value.channel
          }
        } while (contentUpdater.get(this) == null)
        this.content!! as CopyFromSourceTask
      }

    return GlobalScope.writer(block = {
      val writer = replayContent.writerJob.value
      if (!writer.job.isCompleted) {
        // Cancelling stops only the live output; the copy loop catches the write failure and keeps
        // collecting the body, so savedBody still completes.
        writer.channel.cancel(SaveBodyAbandonedReadException())
      }
      val body = replayContent.savedBody.await()
      channel.writeFully(body, 0, body.size)

    }).channel
  }

  inner class CopyFromSourceTask {
    val savedBody: CompletableDeferred<ByteArray> = CompletableDeferred()

    val writerJob: Lazy<WriterJob> =
      lazy {
        receiveBody()
      }

    fun receiveBody(): WriterJob = GlobalScope.writer(block = {
      val buildBody = Buffer()

      try {
        while (!origin.isClosedForRead) {
          if (origin.availableForRead == 0) {
            // Suspends until at least one byte is ready, so readPacket does not spin on an empty
            // channel.
            origin.awaitContent(1)
          }
          val currentValue: Source = origin.readPacket(origin.availableForRead)
          try {
            if (!channel.isClosedForWrite) {
              // peek() hands a copy to the live reader without consuming it, so transferFrom below
              // still receives the same bytes.
              channel.writePacket(currentValue.peek())
              channel.flush()
            }
          } catch (e: Exception) {
            // The reader may stop early; the body is still collected
          }
          buildBody.transferFrom(currentValue)
        }

        // A non-null closedCause after the loop means origin failed. Throwing here makes savedBody
        // complete exceptionally below.
        val internalError = origin.closedCause
        if (internalError != null) throw internalError

        buildBody.flush()
        val data = buildBody.readByteArray()
        this@CopyFromSourceTask.savedBody.complete(data)
      } catch (e: Throwable) {
        this@CopyFromSourceTask.savedBody.completeExceptionally(e)
        throw e
      }
    })
  }

  companion object {
    @JvmField
    val contentUpdater =
      AtomicReferenceFieldUpdater.newUpdater(
        ByteChannelReplay::class.java,
        Any::class.java,
        "content"
      )
  }
}
