/*
 * Watches a channel's position holder and scrolls that grid row's program recycler to lastVisible.
 * The holder's firstVisible and lastVisible fields are the ones ScrollRunnable and
 * ChannelListObserver write.
 */
package app.paging;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.ChannelProgramBinding;
import app.tvguide.PositionHolder;

// Smoothly scrolls the program row to the stored position.
public final class ScrollObserver implements Observer {

    public final GridChannelAdapter owner;
    public final BindingViewHolder holder;

    public ScrollObserver(GridChannelAdapter owner, BindingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override public void onChanged(Object positionHolder_) {
        final PositionHolder positionHolder = (PositionHolder) positionHolder_;
        if (positionHolder != null) {
            int lastVisible = positionHolder.lastVisible;
            // A negative lastVisible means no position is set, and the row is left alone.
            if (lastVisible >= 0) {
                ChannelProgramBinding binding = (ChannelProgramBinding) holder.binding;
                // Scrolls when the target is one past the first visible item, such as first
                // visible 4 and lastVisible 5, or when firstVisible is above 1; in any other case
                // the row does not move.
                if (lastVisible == ((LinearLayoutManager) binding.programRecycler.getLayoutManager()).findFirstVisibleItemPosition() + 1
                        || positionHolder.firstVisible > 1) {
                    binding.programRecycler.smoothScrollToPosition(lastVisible);
                }
            }
        }
    }
}
