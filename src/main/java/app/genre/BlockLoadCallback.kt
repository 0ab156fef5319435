/*
 * Bridges the listener-based block loader to a coroutine: a loaded list block resumes the waiting
 * continuation, and a missing one fails it.
 */
package app.genre

import android.os.Handler
import android.os.Looper
import app.blocks2.BlockLoadListener
import com.bratebex.android.vc2.model.block.VPListBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BlockLoadCallback(private val continuation: Continuation<VPListBlock?>) :
    BlockLoadListener {
    // The result is handed back on the main thread.
    override fun onListBlock(block: VPListBlock?) {
        Handler(Looper.getMainLooper()).post {
            // A null block is never passed on as a value, so callers get either a block or an
            // exception with no message.
            if (block != null)
                continuation.resume(block)
            else
                continuation.resumeWithException(Exception())
        }
    }
}
