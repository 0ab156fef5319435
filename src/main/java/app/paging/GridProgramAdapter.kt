/*
 * Shows one channel's programs as a horizontal paged list with three cell kinds: an optional
 * pagination cell at position 0, single program cells, and one timeline group cell placed two
 * positions past the live program. getItemCount adds the group slot and recomputes
 * liveProgramIndex when the count changes, while getItem and getItemViewType shift positions to
 * account for the pagination cell and the group slot. As a lifecycle observer it posts timed
 * live-progress tasks on a main-thread handler while resumed and clears them on pause. The
 * pagination cell offers retry after a failed load.
 */
package app.paging

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgramGridItemBinding
import app.databinding2.ProgramTimelineBinding
import app.tvgrid.TveGridFragment
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources2.StringResources
import app.tvguide.LoadingState.LoadingStatus
import app.tvguide.TvGuideViewModel
import app.util.ListUtils
import app.viewholder.PaginationProgramViewHolder
import com.bratebex.android.chromecast.view.GridProgramUpdateTask
import com.bratebex.android.chromecast.view.MiniControllerHideRunnable
import com.bratebex.android.chromecast.view.MiniControllerRunnable
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import org.joda.time.DateTime
import org.joda.time.Duration
import java.util.Locale
import app.logging2.AppLog
import kotlin.math.max

/**
 * Program PagedListAdapter
 *
 */
class GridProgramAdapter(lifecycle: Lifecycle, viewModel: TvGuideViewModel) :
    ProgramListAdapter(lifecycle, viewModel), LifecycleObserver {

    /**
     * Passed to every program cell as its progress info.
     */
    var liveFilter: TveGridFragment? = null

    /**
     * Index in the paged list, without pagination or group slots, of the first live or upcoming
     * program; 0 when none is found.
     */
    var liveProgramIndex = 0

    /**
     * Count from the previous getItemCount call; a change triggers computeLiveProgramIndex.
     */
    var lastItemCount = 0

    /**
     * Main-thread handler holding every scheduled task, so removeCallbacksAndMessages(null)
     * cancels them all at once.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    // getItemCount() is also triggered explicitly from onAttachedToRecyclerView()

    override fun getItemCount(): Int {
        var count = super.getItemCount()
        // Example: a super count of 10 with liveProgramIndex 3 gives 10 - 1 - 3 = 6, at least 2,
        // so one slot is added for the group cell, making 11; with liveProgramIndex 8 the result
        // is 1 and the count stays 10.
        if (count - 1 - liveProgramIndex >= 2) {
            count++
        }
        // The count above used the old index, so a changed liveProgramIndex only takes effect on
        // the next call.
        if (count != lastItemCount) {
            lastItemCount = count
            computeLiveProgramIndex()
        }
        return count
    }

    /**
     * Example without the pagination cell and liveProgramIndex 3: position 5 is the group cell; if
     * that index is at or past itemCount it becomes Int.MAX_VALUE, no position matches, and every
     * cell is a single program.
     */
    override fun getItemViewType(i: Int): Int {
        return if (isFooterVisible && i == 0) {
            LayoutIds.grid_program_pagination_item
        } else {
            val index = if (isFooterVisible) liveProgramIndex + 3 else liveProgramIndex + 2
            if (i == if (index >= itemCount) Int.MAX_VALUE else index) {
                LayoutIds.grid_group_item
            } else if (i == -1) {
                -1
            } else {
                LayoutIds.grid_program_item
            }
        }
    }

    override fun getFooterLayoutRes(): Int {
        return LayoutIds.grid_program_pagination_item
    }

    /**
     * Scans currentList, converted by ListUtils.toArrayList, for the first program live now or in
     * the future; max turns indexOfFirst's -1 into 0, as does a null list.
     */
    fun computeLiveProgramIndex() {
        val current = max(0, if (currentList == null) 0
        else ListUtils.toArrayList(currentList!!).indexOfFirst { it.isLiveNow || it.isFuture })
        liveProgramIndex = current
    }

    /**
     * Reading itemCount also runs getItemCount, which may already have recomputed the index; the
     * row then starts at the live program instead of the oldest one, and index 0 needs no scroll.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (itemCount != lastItemCount) {
            computeLiveProgramIndex()
        }
        if (liveProgramIndex > 0) {
            recyclerView.scrollToPosition(liveProgramIndex)
        }
    }

    /**
     * Binds by cell kind: a single program with accessibility text and a "right now" badge on the
     * live cell, the group cell's five following programs, or the pagination cell's progress or
     * retry state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layout = this.getItemViewType(holder.adapterPosition)
        if (layout == LayoutIds.grid_program_item) {
            val itemViewHolder = holder as BindingViewHolder<*>
            val itemViewBinding = itemViewHolder.binding as ProgramGridItemBinding
            itemViewBinding.setProgram(getItem(itemViewHolder.adapterPosition))
            val program = itemViewBinding.mProgram

            /*
             * Set the accessibility description
             */
            val sb = StringBuilder(50)
            // Description is the start time in 24-hour HH:mm followed by the title, e.g. "20:15 "
            // and then the title.
            sb.append(program?.eventStart?.toString("HH:mm", Locale.ENGLISH))
            sb.append(" ")
            sb.append(program?.title)
            itemViewBinding.programImage.contentDescription = sb.toString()

            /*
             * Set our live state on the binding
             */
            itemViewBinding.setProgressInfo(liveFilter)
            // The live cell moves by one only when the pagination cell holds position 0; the group
            // slot lies after the live cell and never shifts it.
            val index = if (isFooterVisible) 1 + liveProgramIndex else liveProgramIndex
            val context = itemViewHolder.itemView.context
            val isLive = itemViewHolder.adapterPosition == index
            val isLiveView = isLive

            /*
             * Show the "right now" badge only on the live program
             */
            if (isLiveView) {
                itemViewBinding.programProgressText.visibility = View.VISIBLE
                itemViewBinding.programProgressText.text = context.getText(
                    StringResources.right_now
                )
                itemViewBinding.programProgressText.background =
                    ContextCompat.getDrawable(context, DrawableIds.badge_round_bratebex_magenta)
            } else {
                itemViewBinding.programProgressText.visibility = View.GONE
            }
        } else if (layout == LayoutIds.grid_group_item) {
            val itemViewHolder = holder as BindingViewHolder<*>
            val itemViewBinding = itemViewHolder.binding as ProgramTimelineBinding
            val basePosition = itemViewHolder.adapterPosition
            itemViewBinding.setFourthProgram(null)
            itemViewBinding.setSecondProgram(null)
            itemViewBinding.setThirdProgram(null)
            itemViewBinding.setFirstProgram(null)
            itemViewBinding.setFifthProgram(null)
            // Fills the timeline from the five positions after the group cell, checking each
            // against itemCount; slots past the end stay null because all five were cleared first.
            for (nextPosition in basePosition + 1 until basePosition + 6) {
                if (nextPosition < itemCount) {
                    val seqno = nextPosition - basePosition
                    val program = getItem(nextPosition)
                    // Offsets 1 to 5 go to the binding's fourth, second, third, first and fifth
                    // slots in that order.
                    when (seqno) {
                        1 -> itemViewBinding.setFourthProgram(program)
                        2 -> itemViewBinding.setSecondProgram(program)
                        3 -> itemViewBinding.setThirdProgram(program)
                        4 -> itemViewBinding.setFirstProgram(program)
                        5 -> itemViewBinding.setFifthProgram(program)
                        else -> {
                        }
                    }
                }
            }
        } else if (layout == LayoutIds.grid_program_pagination_item) {
            val paginationViewHolder = holder as PaginationProgramViewHolder

            /*
             * Bind the RetryView conditionally
             */
            if (loadState.status == LoadingStatus.FAILED && pendingAction != null) {
                paginationViewHolder.progressView.visibility = View.GONE
                paginationViewHolder.retryView.visibility = View.VISIBLE
                paginationViewHolder.itemView.setOnClickListener(
                    ProgramRetryClickListener(
                        this
                    )
                )
            } else {

                /*
                 * Unbind the RetryView
                 */paginationViewHolder.progressView.visibility = View.VISIBLE
                paginationViewHolder.retryView.visibility = View.GONE
                paginationViewHolder.itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Maps an adapter position back to a paged-list index by removing the group slot and the
     * pagination cell. Example with the pagination cell and liveProgramIndex 3: the group sits at
     * 6, position 8 becomes 7 and then 6, position 1 becomes 0, and position 0 becomes -1, which
     * returns null.
     */
    public override fun getItem(position: Int): VPProgram? {
        var index = position
        val num = if (isFooterVisible) 3 + liveProgramIndex else 2 + liveProgramIndex
        if (index > if (num >= itemCount) Int.MAX_VALUE else num) {
            index--
        }
        if (isFooterVisible) {
            index--
        }
        return if (index >= 0) {
            super.getItem(index)
        } else null
    }

    /**
     * Refreshes the progress of the live program and schedules the next refresh.
     */
    fun updateProgressOnLiveItem() {
        // Sends a payload-only change to the live cell so only its progress view is redrawn, then
        // posts a task for this adapter on uiHandler 15 seconds later.
        AppLog.warnTagged("VPGridProgramAdapter", "updateProgressOnLiveItem() called with: ")
        val bundle = Bundle()
        bundle.putBoolean("bundle.payload", true)
        notifyItemChanged(if (isFooterVisible) 1 + liveProgramIndex else liveProgramIndex, bundle)
        uiHandler.postDelayed(MiniControllerHideRunnable(this, 1), 15000L)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startLiveUpdateRunnable() {
        AppLog.warnTagged("VPGridProgramAdapter", "startLiveUpdateRunnable() called with: ")
        // Clears earlier tasks first so repeated ON_RESUME events do not stack them, then posts
        // one task in 15 seconds and another timed for the live program's end.
        uiHandler.removeCallbacksAndMessages(null)
        uiHandler.postDelayed(MiniControllerRunnable(this, 1), 15000L)
        if (itemCount > 0 && if (isFooterVisible) liveProgramIndex + 1 >= 0 else liveProgramIndex >= 0) {
            val now = DateTime.now()
            val end = getItem(if (isFooterVisible) liveProgramIndex + 1 else liveProgramIndex)?.eventEnd
            // Joda Duration from now to the live program's end; e.g. an end 90 seconds away gives
            // a 90000 ms delay, and a null eventEnd is read by Joda as now, giving no delay.
            val duration = Duration(now, end)
            uiHandler.postDelayed(GridProgramUpdateTask(this, 1), duration.millis)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopLiveUpdateRunnable() {
        // Cancels every task on uiHandler, including ones posted by updateProgressOnLiveItem;
        // GridChannelAdapter also calls this when a row detaches.
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // A bundle.payload change, as sent by updateProgressOnLiveItem, only sets the progress
        // view of a single program cell to the current time; any other payload gets a full bind.
        if (payloads.isNotEmpty() && (payloads[0] as Bundle).containsKey("bundle.payload")) {
            if (getItemViewType(holder.adapterPosition) == LayoutIds.grid_program_item) {
                ((holder as BindingViewHolder<*>).binding as ProgramGridItemBinding).programProgressView
                    .setProgress(DateTime.now())
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
