/*
 * Applies a block's updated products to its adapter, reached through the load callback. It first
 * reports the new contents, and the block's visibility, to tracking. Then it either replaces the
 * list outright for the children featurebox style, or diffs the filtered list against the old one
 * and notifies listeners.
 */
package app.blocks

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import app.tracking2.BlockVisibilityHelper
import app.tracking2.TrackingEvents

/**
 * Refreshes product list with diff applied and notifies listeners if needed.
 */
class ProductListRefresher(private val adapterRef: BaseProductBlockAdapter<*>.BlockLoadCallback) : Runnable {
    override fun run() {
        val adapter = adapterRef.adapter
        val block = adapter.block
        val newProducts = block.products
        TrackingEvents.updateBlockContents(block)
        // Inside run, owner and block belong to the playback callback; visibility is tracked only
        // when a callback is set.
        adapter.playbackCallback?.run {
            BlockVisibilityHelper.trackBlockVisibility(owner.binding.sectionBlockRecycler, this.block)
        }

        if (block.style == "children-featurebox") {
            adapter.filteredProducts = ArrayList(newProducts)
            adapter.notifyDataSetChanged()
        } else {
            adapter.blockAdapterListener?.let {
                // Fires only when the list goes from empty to non-empty or back, for example 0 to
                // 5 products, but not 3 to 5.
                if (adapter.filteredProducts.isEmpty() xor newProducts.isEmpty()) {
                    it.onDataSetChanged()
                }
            }

            // True unless both lists are non-empty and share the same first product id;
            // TextUtils.equals treats two null ids as equal.
            val isTargetPositionProductsChanged =
                if (!adapter.filteredProducts.isNullOrEmpty() && !newProducts.isNullOrEmpty()) {
                    !TextUtils.equals(
                        adapter.filteredProducts[0].productId,
                        newProducts[0].productId
                    )
                } else {
                    true
                }

            val oldSize = adapter.itemCount - 1
            val filtered = adapter.filterProducts(newProducts)
            val diffResult = DiffUtil.calculateDiff(
                ProductDiffCallback(
                    adapter.filteredProducts,
                    filtered
                )
            )
            // The new list must be in place before dispatching, so the adapter's callbacks read
            // the updated items.
            adapter.filteredProducts = filtered
            diffResult.dispatchUpdatesTo(adapter)
            adapter.notifyItemRangeChanged(oldSize, newProducts.size)
            adapter.toggleListener?.onToggle(isTargetPositionProductsChanged)
        }
    }
}
