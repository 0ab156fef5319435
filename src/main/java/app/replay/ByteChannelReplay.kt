package app.replay

import io.ktor.client.plugins.internal.SaveBodyAbandonedReadException
import io.ktor.utils.io.a0_2
import io.ktor.utils.io.g
import io.ktor.utils.io.k0_2
import io.ktor.utils.io.v_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kn.a_2
import kn.k_2
import kn.l_2
import ym.n1_2
import ym.s_2
import ym.u_2

internal class ByteChannelReplay(val origin: g) {
  @Volatile
  private var content: Any? = null

  fun replay(): g {
    // A failure already recorded on origin is rethrown before any replay starts.
    origin.b()?.let { throw it }

    val replayContent: CopyFromSourceTask =
      content as CopyFromSourceTask? ?: CopyFromSourceTask().let { content ->
        do {
          // Only one task may ever be stored. The caller whose compareAndSet wins starts the copy
          // and reads it live.
          if (b.compareAndSet(this, null, content)) {
            // First reader gets the live copy of the origin
            return content.b.value.a
          }
        } while (b.get(this) == null)
        // Another caller won the race, so its stored task is reused.
        this.content!! as CopyFromSourceTask
      }

    return a0_2.e(n1_2.a, block = {
      val writer = replayContent.b.value
      if (!writer.b.x()) {
        writer.a.a(SaveBodyAbandonedReadException())
      }
      val body = replayContent.a.J()
      a0_2.b(this.a, body, body.size)

    }).a
  }

  inner class CopyFromSourceTask {
    val a: s_2<ByteArray> = u_2.a()

    val b: Lazy<k0_2> =
      lazy {
        receiveBody()
      }

    fun receiveBody(): k0_2 = a0_2.e(n1_2.a, block = {
      val buildBody = a_2()

      try {
        // Each chunk is offered to the live reader and is always appended to the full body.
        while (!origin.i()) {
          if (v_2.c(origin) == 0) {
            origin.d(1)
          }
          val currentValue: k_2 = v_2.h(origin, v_2.c(origin))
          try {
            if (!this.a.c()) {
              a0_2.c(this.a, currentValue.peek())
              this.a.h()
            }
          } catch (e: Exception) {
            // The reader may stop early; the body is still collected
          }
          buildBody.p(currentValue)
        }

        // A failure on origin after the last chunk must not be stored as a complete body.
        val internalError = origin.b()
        if (internalError != null) throw internalError

        buildBody.a()
        val data = l_2.b(buildBody, -1)
        this@CopyFromSourceTask.a.v(data)
      } catch (e: Throwable) {
        this@CopyFromSourceTask.a.b(e)
        throw e
      }
    })
  }

  /**
   * This updater works on the volatile content field, which is why the field is never set
   * directly.
   */
  companion object {
    @JvmField
    val b =
      AtomicReferenceFieldUpdater.newUpdater(
        ByteChannelReplay::class.java,
        Any::class.java,
        "content"
      )
  }
}
