/*
 * Receives paged program lists for one channel row and passes them to that row's program adapter.
 * Only the first list, when the adapter is still empty, moves the row. If this row is the one last
 * scrolled, it goes to the row adapter's pending position, smoothly only for a one-step move.
 * Otherwise it jumps to the first live program and records that index in the channel's position
 * holder. Later lists are submitted without touching the scroll position.
 */
package app.paging;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import app.databinding2.TveRecyclerBinding;
import app.tvguide.PositionHolder;
import kotlin.collections.CollectionsKt;

public final class ChannelListObserver implements Observer {

    public final ChannelRowAdapter rowAdapter;
    public final ProgramAdapter adapter;
    public final BindingViewHolder holder;
    public final VPChannel channel;

    public ChannelListObserver(ChannelRowAdapter rowAdapter, ProgramAdapter adapter, BindingViewHolder holder, VPChannel channel) {
        this.rowAdapter = rowAdapter;
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    @Override public void onChanged(Object value) {
        PagedList<VPProgram> list = (PagedList<VPProgram>) value;
        // An empty adapter means this is the row's first data, so the scroll position has to be
        // set here.
        if (adapter.getItemCount() == 0) {
            adapter.submitList(list);
            // Compares against the holder's current position, so a recycled holder now showing
            // another row takes the live-program branch instead.
            if (rowAdapter.lastScrollPosition == holder.getAdapterPosition()) {
                final TveRecyclerBinding binding = (TveRecyclerBinding) holder.binding;
                final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                int last = layoutManager.findFirstCompletelyVisibleItemPosition();
                int next = last + 1;
                // With the first fully visible item at 4, a pending position of 5 scrolls
                // smoothly, while 9 or 2 jumps straight there.
                if (next == rowAdapter.pendingScrollPosition) {
                    // We only want to perform the smooth scrolling if only one program shift.
                    binding.recyclerView.smoothScrollToPosition(rowAdapter.pendingScrollPosition);
                } else {
                    binding.recyclerView.scrollToPosition(rowAdapter.pendingScrollPosition);
                }
            } else {
                // indexOfFirst returns -1 when no program matches, and max turns that into 0, the
                // start of the row.
                final int indexOfLive = Math.max(0, CollectionsKt.indexOfFirst(adapter.getCurrentList(), rowAdapter.liveMatcher));
                TveRecyclerBinding binding = (TveRecyclerBinding) this.holder.binding;
                // The holder's recycler may already be showing another adapter; scrolling is
                // skipped then so another row is not moved.
                if (binding.recyclerView.getAdapter() == adapter) {
                    binding.recyclerView.scrollToPosition(indexOfLive);
                }
                final PositionHolder positionHolder =
                        (PositionHolder) rowAdapter.viewModel.getProgramsLiveData(channel).getValue();
                // The previous lastVisible gives the step size: with lastVisible 3 and live index
                // 7, firstVisible becomes 4 and lastVisible becomes 7.
                positionHolder.firstVisible = indexOfLive - positionHolder.lastVisible;
                positionHolder.lastVisible = indexOfLive;
            }
        } else {
            // Already populated: keep the current scroll position.
            adapter.submitList(list);
        }
    }
}
