/*
 * On each vertical scroll of a section list, runs block visibility tracking again for every
 * visible section whose view holder is stored in the adapter's holder map, passing that holder's
 * inner block list.
 */
package app.tracking2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocks.SectionBlockAdapter
import app.onboarding.profile.ProfilesCallback

class VisibleBlockScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Purely horizontal scrolls are ignored.
        if (dy == 0) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }

        // Both casts require a LinearLayoutManager and a SectionBlockAdapter on this list; any
        // other type throws ClassCastException.
        val adapter = recyclerView.adapter as SectionBlockAdapter

        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val block = adapter.getBlock(i)
            // Holders are looked up by block id, and sections without a stored holder are skipped.
            val holder = adapter.holderMap[block.id] as SectionBlockAdapter.SectionBlockViewHolder?
            if (holder != null) {
                BlockVisibilityHelper.trackBlockVisibility(holder.binding.sectionBlockRecycler, callback = ProfilesCallback(block, 1))
            }

        }
    }
}
