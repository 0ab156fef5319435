/*
 * Gives items of view type 0 the full grid row and all other items one column.
 */
package com.bratebex.android.search.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

class SearchSpanSizeLookup(
    private val fragment: SearchFragment,
    private val layoutManager: VPSmoothScrollLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.recyclerAdapter.getItemViewType(position) == 0) {
            // Read on each call, so it follows span-count changes on the manager.
            layoutManager.spanCount
        } else {
            1
        }
    }
}
