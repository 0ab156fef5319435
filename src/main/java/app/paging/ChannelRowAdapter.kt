/*
 * Binds each channel as a horizontal row of programs inside a vertical list, with a pagination
 * footer as the last item while isFooterVisible is set. Each channel row gets its own
 * ProgramAdapter, created on its first bind from the view model's program cache and kept in
 * childAdapters by position. Later binds of that position reuse the cached adapter and scroll the
 * row to the first program liveMatcher accepts. Rows share recycledViewPool and, while attached,
 * scrollListener, and a payload bind moves one row to a requested program. The adapter-wide
 * hasPendingUpdate flag stops every row's layout manager from scrolling.
 */
package app.paging

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TveRecyclerBinding
import app.resources.LayoutIds
import app.tvguide.TvGuideViewModel
import app.util.ListUtils
import app.viewholder.LoadingViewHolder
import program.filter.LiveOrUpcomingPredicate
import kotlin.math.max

class ChannelRowAdapter(viewModel: TvGuideViewModel) : ChannelListAdapter(viewModel) {

    /**
     * Read only in onCreateViewHolder, so it must be assigned before rows are created for their
     * inner RecyclerViews to share one pool.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    @JvmField var lastScrollPosition = 0

    lateinit var scrollListener: RecyclerView.OnScrollListener

    @JvmField var pendingScrollPosition = 0

    /**
     * Liveness Matcher
     */
    lateinit var liveMatcher: LiveOrUpcomingPredicate

    /**
     * Keyed by adapter position rather than by channel, so a cached adapter stays with its
     * position; must be initialized before the first bind.
     */
    lateinit var childAdapters: SparseArray<ProgramAdapter>

    /**
     * Set on every row's ProgramAdapter on each bind; lateinit, so it must be assigned before the
     * first channel row is bound.
     */
    lateinit var windowInsets: WindowInsetsCompat

    /**
     * The footer type is reported only for the last position and only while isFooterVisible; e.g.
     * with 11 items and the footer visible, position 10 is the pagination cell and 0 to 9 are
     * channel rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooterVisible && (position == itemCount - 1)) {
            LayoutIds.cell_channel_pagination_item
        } else {
            LayoutIds.cell_channel_item
        }
    }

    /**
     * Same layout id that getItemViewType returns for the footer position.
     */
    override fun getFooterLayoutRes(): Int {
        return LayoutIds.cell_channel_pagination_item
    }

    /**
     * Each bind gives the row a fresh layout manager and snap helper, then attaches either the
     * cached program adapter for this position or a new one wired to the channel's listing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == LayoutIds.cell_channel_item) {
            val itemViewHolder = holder as BindingViewHolder<*>

            /*
             * Setup the LayoutManager
             */
            val lm = ScrollLockLayoutManager(holder.itemView.context)
            // ScrollLockLayoutManager refuses to scroll while hasPendingUpdate (the lock) is set, in both
            // directions.
            lm.orientation = LinearLayoutManager.HORIZONTAL
            (itemViewHolder.binding as TveRecyclerBinding).recyclerView.layoutManager = lm
            // The fling listener is cleared before attaching because PagerSnapHelper throws if the
            // RecyclerView already has one, which a rebound row keeps from its earlier snap
            // helper.
            val sh = PagerSnapHelper()
            (itemViewHolder.binding as TveRecyclerBinding).recyclerView.onFlingListener = null
            sh.attachToRecyclerView((itemViewHolder.binding as TveRecyclerBinding).recyclerView)

            /*
             * Setup the program adapter of this channel, reusing a cached one
             */
            val channel = getItem(position)
            val programAdapter: ProgramAdapter?
            if (childAdapters.indexOfKey(position) >= 0) {
                programAdapter = childAdapters[position]
                // Only a cached adapter that already holds programs scrolls the row; a missing or
                // empty list leaves the row where it is.
                if (programAdapter!!.currentList != null &&
                    programAdapter.currentList!!.isNotEmpty()) {
                    // max clamps a negative search result to 0, so the row starts at its first
                    // program when nothing matches.
                    val current = max(0, ListUtils.findIndexOf(
                        programAdapter.currentList!!, liveMatcher))
                    (itemViewHolder.binding as TveRecyclerBinding).recyclerView.scrollToPosition(current)
                }
            } else {
                // First bind of this position: the new adapter shares this adapter's lifecycle and
                // view model.
                programAdapter = ProgramAdapter(lifecycle, viewModel)

                /*
                 * Link the channel's program source to the adapter
                 */
                val pager = viewModel.programCache.listingFor(channel!!)
                // Pages from the listing reach ChannelListObserver with this adapter as the
                // lifecycle owner, so the observation follows this adapter's lifecycle rather than
                // the row view's.
                pager.switchMap { it.pagedList }.observe(
                    this,
                    ChannelListObserver(
                        this,
                        programAdapter,
                        itemViewHolder,
                        channel
                    )
                )
                programAdapter.observeListing(pager)

                /*
                 * Cache the adapter for this channel position
                 */
                childAdapters.put(position, programAdapter)
            }

            /*
             * Transfer the window info to each RecyclerView
             */
            programAdapter!!.windowInsets = windowInsets

            /*
             * Update the RecyclerView
             */
            (itemViewHolder.binding as TveRecyclerBinding).recyclerView.adapter = programAdapter

        } else {
            // The only other type is the footer, bound the same way for every list.
            bindFooter(holder as LoadingViewHolder)
        }
    }

    /**
     * Only channel rows get the shared pool; the footer cell has no inner RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == LayoutIds.cell_channel_item) {
            ((holder as BindingViewHolder<*>).binding as TveRecyclerBinding).recyclerView.setRecycledViewPool(recycledViewPool)
        }
        return holder
    }

    /**
     * Each attached row gets the shared scrollListener; lateinit, so it must be assigned before
     * any row attaches.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BindingViewHolder<*>) {
            (holder.binding as TveRecyclerBinding).recyclerView.addOnScrollListener(this.scrollListener)
        }
    }

    /**
     * Removes the listener added on attach so an off-screen row sends no scroll callbacks, then
     * resets the row to its live program so it reappears there.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BindingViewHolder<*>) {

            /*
             * Suspend scroll updates
             */
            (holder.binding as TveRecyclerBinding).recyclerView.removeOnScrollListener(this.scrollListener)

            /*
             * Scroll the row back to the live program
             */
            val adapter = childAdapters[holder.adapterPosition] ?: return
            // Rows whose position has no cached adapter have already returned; the live index is
            // clamped to 0 as in the full bind.
            val current = max(0, ListUtils.findIndexOf(adapter.currentList, liveMatcher))
            (holder.binding as TveRecyclerBinding).recyclerView.scrollToPosition(current)
        }
    }

    /**
     * Stops the cached program adapter for this position from observing viewModel.uiState; the
     * adapter itself stays in childAdapters for reuse.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        /*
         * Remove any progress observers
         */
        val adapter = childAdapters[holder.adapterPosition]
        adapter?.let { viewModel.uiState.removeObservers(it) }
    }

    /**
     * Scrolls the program row to the position given in the payload.
     *
     * When the target differs from the first completely visible item,
     * a jump is first made to the item next to the target and the
     * last step is smooth scrolled.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // Only a payload carrying the program position is handled here; an empty or other payload
        // falls through to a full bind via super.
        if (payloads.isNotEmpty() && (payloads[0] as Bundle).containsKey("bundle.program.position")) {
            if (getItemViewType(position) == LayoutIds.cell_channel_item) {
                val target = (payloads[0] as Bundle).getInt("bundle.program.position")
                val viewHolder = holder as BindingViewHolder<*>
                val lm =
                    (viewHolder.binding as TveRecyclerBinding).recyclerView.layoutManager as LinearLayoutManager?
                val current = lm!!.findFirstCompletelyVisibleItemPosition()
                val recycler = (viewHolder.binding as TveRecyclerBinding).recyclerView
                if (current < 0) {
                    recycler.scrollToPosition(target)
                } else if (current < target) {
                    recycler.scrollToPosition(target - 1)
                    recycler.smoothScrollToPosition(target)
                } else if (current > target) {
                    recycler.scrollToPosition(target + 1)
                    recycler.smoothScrollToPosition(target)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * LinearLayoutManager that does not scroll while the adapter's
     * scroll lock is set.
     */
    inner class ScrollLockLayoutManager(context: Context?) :
        LinearLayoutManager(context) {
        /**
         * hasPendingUpdate belongs to the adapter, so one flag locks every row that uses this manager.
         */
        override fun canScrollHorizontally(): Boolean {
            return !this@ChannelRowAdapter.hasPendingUpdate && super.canScrollHorizontally()
        }

        override fun canScrollVertically(): Boolean {
            return !this@ChannelRowAdapter.hasPendingUpdate && super.canScrollVertically()
        }
    }
}
