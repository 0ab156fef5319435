/*
 * Routes one observed value by kind: a list block stops the fragment's refresh spinner, then
 * either submits a copy of its products or shows the empty state when the block is null or has
 * none; a non-null block is also reported to tracking.
 */
package app.mylibrary

import androidx.lifecycle.LifecycleOwner
import app.paging.ProgramListAdapter
import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.model.block.VPListBlock

class ListBlockHandler(private val target: LifecycleOwner, private val kind: Int /* 0 = list block update of MyListFragment, otherwise pending action */) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // These casts require a MyListFragment target and a VPListBlock or null value; any
            // mismatch throws ClassCastException.
            val listBlock = value as VPListBlock?
            val fragment = target as MyListFragment
            fragment.binding.swipeRefreshMyList.isRefreshing = false

            if (listBlock != null) {
                val productList = listBlock.products
                when {
                    productList.size == 0 -> fragment.showEmptyList()
                    else -> fragment.adapterLazy.value.submitList(productList.toMutableList())
                }

                TrackingEvents.updateBlockContents(listBlock)
            } else {
                fragment.showEmptyList()
            }

        } else {
            (target as ProgramListAdapter).pendingAction = value as Runnable
        }
    }
}
