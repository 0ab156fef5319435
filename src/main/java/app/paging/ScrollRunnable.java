/*
 * Runs after a grid row's program list is committed. When the row was empty before that list, it
 * jumps the row to the first live or upcoming program and records that index in the channel's
 * position holder. When the row already had items, it does nothing, so the user's position is
 * kept.
 */
package app.paging;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;

import app.databinding2.ChannelProgramBinding;
import program.filter.LiveOrUpcomingPredicate;
import app.tvguide.PositionHolder;
import kotlin.collections.CollectionsKt;

public final class ScrollRunnable implements Runnable {

    public final GridChannelAdapter owner;
    /**
     * True only when the adapter had no items before the list that scheduled this runnable.
     */
    public final boolean scrollToCenter;
    public final GridProgramAdapter adapter;
    public final BindingViewHolder holder;
    public final VPChannel channel;

    public ScrollRunnable(GridChannelAdapter owner, boolean scrollToCenter, GridProgramAdapter adapter, BindingViewHolder holder, VPChannel channel) {
        this.owner = owner;
        this.scrollToCenter = scrollToCenter;
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    @Override public void run() {
        if (scrollToCenter) {
            // Scroll to the first matching program of the current list.
            // A negative result when nothing matches is clamped to 0.
            final int indexOfLive = Math.max(0, CollectionsKt.indexOfFirst(adapter.getCurrentList(), new LiveOrUpcomingPredicate()));

            ChannelProgramBinding binding = (ChannelProgramBinding) holder.binding;
            binding.programRecycler.scrollToPosition(indexOfLive);
            final PositionHolder positionHolder =
                    (PositionHolder) owner.viewModel.getProgramsLiveData(channel).getValue();
            // firstVisible takes the step from the old index: with lastVisible 2 and the new index
            // 6, firstVisible is 4 and lastVisible is 6.
            positionHolder.firstVisible = indexOfLive - positionHolder.lastVisible;
            positionHolder.lastVisible = indexOfLive;
        }
    }
}
