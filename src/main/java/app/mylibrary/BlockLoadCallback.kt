/*
 * Bridges a block-load listener to a suspended coroutine: the result is posted to the main looper,
 * which then resumes the continuation with the block, or with an exception when the block is null.
 */
package app.mylibrary

import android.os.Handler
import android.os.Looper
import app.blocks2.BlockLoadListener
import com.bratebex.android.vc2.model.block.VPListBlock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class BlockLoadCallback(
    private val continuation: CancellableContinuation<VPListBlock>,
) : BlockLoadListener {

    override fun onListBlock(listBlock: VPListBlock?) {
        Handler(Looper.getMainLooper()).post {
            when (listBlock) {
                null -> continuation.resumeWithException(Exception())
                else -> continuation.resume(listBlock)
            }
        }
    }
}
