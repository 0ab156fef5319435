/*
 * Applies a new list block to the search screen in two steps. First, the sorting button is shown
 * only if the block has products and the remote sorting flag's variant is "on". Second, when the
 * block carries a sorted product list, the adapter's items are replaced with it, and a query
 * header already at index 0 is kept. After that, impression tracking is re-armed for the exposed
 * sorting.
 */
package com.bratebex.android.search.ui

import android.view.View
import cache.GlobalCache
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.featureflags.flags.RemoteConfig
import com.bratebex.tracking.data.VPTrackingEvent
import app.tracking2.ImpressionScrollListener
import app.tracking2.TrackingEvents

internal class SearchBlockConsumer(private val fragment: SearchFragment) : (VPListBlock?) -> Unit {
    override fun invoke(listBlock: VPListBlock?) {
        val binding = fragment.binding

        // A null block, or a block with null or empty products, hides the button without
        // evaluating the flag.
        binding.sortingButton.visibility = if (listBlock?.products.isNullOrEmpty()) {
            View.GONE
        } else {
            val result = fragment.viewModel.flagManager.evaluate(
                RemoteConfig.ENABLE_SEARCH_SORTING,
            )
            if (result?.variant == "on") View.VISIBLE else View.GONE
        }

        if (listBlock?.productsSorted != null) {
            val adapter = fragment.recyclerAdapter
            // Example: current items [header, a, b] and sorted [c, d] become [header, c, d];
            // without a header they become [c, d].
            val items = listBlock.productsSorted.toMutableList<Any>()
            val currentItems = adapter.items
            if (currentItems.isNotEmpty() && currentItems[0] is VPSearchAdapter.VPHeaderProduct) {
                items.add(0, currentItems[0])
            }
            // The list is mutated in place, so notifyDataSetChanged is needed because positions
            // and counts may all differ.
            currentItems.clear()
            currentItems.addAll(items)
            adapter.notifyDataSetChanged()
            adapter.recyclerView?.apply {
                scrollToPosition(0)
                scheduleLayoutAnimation()
            }
            adapter.listBlock = listBlock

            // Tracking is skipped when the block has no id or no sorting is exposed, and the
            // sorting id is passed as the impression attribute.
            if (listBlock.id != null) {
                fragment.viewModel.exposedSorting.value?.let { sorting ->
                    val attr = listOf(sorting.id)
                    // Forget earlier impressions so the re-sorted list is tracked again.
                    (GlobalCache["impression-cache"] as MutableMap<*, *>?)?.clear()
                    TrackingEvents.registerImpressionListener(
                        binding.recyclerView,
                        listBlock,
                        ImpressionScrollListener(
                            VPTrackingEvent.IMPRESSION_SEARCH,
                            listBlock,
                            attr
                        )
                    )
                }
            }
        }
    }
}
