/*
 * Binds each channel as a grid row: the channel data, a horizontal program list driven by a cached
 * GridProgramAdapter, and a click handler that scrolls that list back to the live program. Program
 * adapters are created on first bind from the view model's program cache and kept in
 * programAdapters by position; each observes the lifecycle while its row is attached and has its
 * queued updates stopped when the row detaches. focusPosition and pendingScrollPosition together
 * carry one deferred scroll, applied the next time that channel position is bound. Rows share
 * recycledViewPool, and the last position becomes a pagination footer while isFooterVisible.
 */
package app.paging

import android.util.SparseArray
import android.view.ViewGroup
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ChannelProgramBinding
import app.tvgrid.TveGridFragment
import app.resources.LayoutIds
import app.tvguide.TvGuideViewModel
import app.viewholder.LoadingViewHolder

class GridChannelAdapter(viewModel: TvGuideViewModel) : ChannelListAdapter(viewModel) {

    /**
     * Recycled ViewPool
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Channel position whose program row has a pending scroll
     */
    var focusPosition = 0

    /**
     * Index to resume scrolling
     */
    var pendingScrollPosition = 0

    /**
     * Given to every program adapter on bind, which passes it to each program cell's progress
     * info.
     */
    var liveFilter: TveGridFragment? = null

    /**
     * Cached child programAdapters
     */
    lateinit var programAdapters: SparseArray<GridProgramAdapter>

    /**
     * Footer only at the last position while isFooterVisible; every other position is a channel
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooterVisible && (position == itemCount - 1)) {
            LayoutIds.grid_channel_pagination_item
        } else {
            LayoutIds.grid_channel_item
        }
    }

    override fun getFooterLayoutRes(): Int {
        return LayoutIds.grid_channel_pagination_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == LayoutIds.grid_channel_item) {
            val itemViewHolder: BindingViewHolder<*> = holder as BindingViewHolder<*>
            // A null item leaves the row as it was, with no adapter, observers or click handler
            // set.
            val channel = this.getItem(position) ?: return

            /*
             * Setup binding data
             */
            (itemViewHolder.binding as ChannelProgramBinding).setChannel(channel)

            /*
             * Setup the program adapter of this channel, reusing a cached one
             */
            val programAdapter: GridProgramAdapter?
            if (programAdapters.indexOfKey(position) >= 0) {
                // Cached adapter reused as is; its page-list observers were added on the first
                // bind and are not added again.
                programAdapter = programAdapters[position]
            } else {
                programAdapter = GridProgramAdapter(lifecycle, viewModel)

                /*
                 * Link the channel's program source to the adapter
                 */
                val pager = viewModel.programCache.listingFor(channel)
                // Pages from the listing are observed with this adapter as the lifecycle owner
                // through ProgramListObserver.
                pager.switchMap { it.pagedList }.observe(
                    this,
                    ProgramListObserver(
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
                programAdapters.put(position, programAdapter)
            }

            /*
             * Setup the child viewModel observer
             */
            viewModel.getProgramsLiveData(channel).removeObservers(this)
            // Paired with the removeObservers call just before it, so rebinding the same channel
            // leaves one ScrollObserver from this owner on its LiveData instead of stacking them.
            viewModel.getProgramsLiveData(channel).observe(this, ScrollObserver(this, itemViewHolder))

            /*
             * Attach the program adapter
             */
            programAdapter!!.liveFilter = liveFilter
            (itemViewHolder.binding as ChannelProgramBinding)
                .programRecycler
                .adapter = programAdapter

            /*
             * Restore a pending scroll position for this channel
             */
            if (focusPosition == position && pendingScrollPosition > 0) {
                (itemViewHolder.binding as ChannelProgramBinding)
                    .programRecycler.scrollToPosition(pendingScrollPosition)
                // The pending scroll applies once: both values become -1 so later binds of this
                // position keep their own scroll; a pendingScrollPosition of 0 never triggers the
                // restore.
                focusPosition = -1
                pendingScrollPosition = -1
            }

            /*
             * Set accessibility content description
             */
            val title = channel.title
            (itemViewHolder.binding as ChannelProgramBinding).rootLayout.contentDescription = title

            /*
             * Enable jump-to-live on single selection
             */
            (itemViewHolder.binding as ChannelProgramBinding).rootLayout.setOnClickListener(
                ScrollToLiveClickListener(
                    programAdapter, itemViewHolder
                )
            )
        } else {
            // The only other type is the footer.
            bindFooter(holder as LoadingViewHolder)
        }
    }

    /**
     * Only channel rows get the shared pool; the footer cell has no program list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == LayoutIds.grid_channel_item) {
            ((holder as BindingViewHolder<*>).binding as ChannelProgramBinding)
                .programRecycler.setRecycledViewPool(recycledViewPool)
        }
        return holder
    }

    /**
     * Registers the row's program adapter with the lifecycle while it is attached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The view type is taken from adapterPosition; positions without a cached adapter, such as
        // a row not yet bound, are skipped.
        val layout = getItemViewType(holder.adapterPosition)
        if (layout == LayoutIds.grid_channel_item &&
            programAdapters.indexOfKey(holder.adapterPosition) >= 0) {
            // Observing the lifecycle lets the program adapter's ON_RESUME and ON_PAUSE handlers
            // start and stop its live-progress updates.
            lifecycle.addObserver(programAdapters[holder.adapterPosition])
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val layout = getItemViewType(holder.adapterPosition)
        if (layout == LayoutIds.grid_channel_item &&
            programAdapters.indexOfKey(holder.adapterPosition) >= 0) {
            lifecycle.removeObserver(programAdapters[holder.adapterPosition])
            // Removing the observer alone would not clear callbacks already posted, so the
            // adapter's queued live updates are cancelled as well.
            programAdapters[holder.adapterPosition].stopLiveUpdateRunnable()
        }
    }
}
