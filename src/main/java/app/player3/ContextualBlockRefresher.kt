/*
 * Updates the fragment's adapter with the block's product list, then reposts itself to run again
 * one minute later.
 */
package app.player3

import app.content.ListBlockContent
import com.bratebex.android.vc2.player.ContextualNavigationFragment

class ContextualBlockRefresher(
    val fragment: ContextualNavigationFragment,
    val blockHolder: ListBlockContent,
) : Runnable {
    override fun run() {
        // A missing adapter skips the update, but the task is still rescheduled.
        fragment.adapter?.updateProducts(blockHolder.listBlock)
        fragment.handler.postDelayed(this, 60_000)
    }
}
