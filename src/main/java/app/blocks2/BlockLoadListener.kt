/*
 * Receives a loaded list block, or null, on a worker thread.
 */
package app.blocks2

import androidx.annotation.WorkerThread
import com.bratebex.android.vc2.model.block.VPListBlock

interface BlockLoadListener {
    @WorkerThread
    fun onListBlock(listBlock: VPListBlock?)
}
