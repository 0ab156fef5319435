/*
 * Adapter for the vertical channel list, ending with a pagination footer row when the footer is
 * visible. Binding a channel row fills its icon binding, marks it selected when its GUID matches
 * the selected channel, and wires a click listener that focuses the live program. The first
 * channel bound while nothing is selected and the view model has a lastGuid becomes the selected
 * channel, and its program with that GUID is focused. Each holder also observes its channel's
 * paged program list, and the previous subscription for that holder is dropped before the new one
 * is kept.
 */
package app.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import app.databinding2.ChannelIconBinding;
import app.viewholder.LoadingViewHolder;
import app.resources.LayoutIds;
import app.tvguide.TvGuideViewModel;
import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.Map;

public final class ChannelAdapter extends ChannelListAdapter {

    /**
     * Stays null until the first row is bound with a view model lastGuid present; after that, rows
     * compare their GUID against this channel to set the selected state.
     */
    public VPChannel selectedChannel;

    /**
     * Holds the LiveData each holder last observed, so a recycled holder can detach the observers
     * of its earlier channel before it starts on the new one.
     */
    private final Map<RecyclerView.ViewHolder, LiveData<?>> holderPagedLists = new HashMap<>();

    public ChannelAdapter(TvGuideViewModel viewModel) {
        super(viewModel);
    }

    @Override public int getItemViewType(int position) {
        // The footer takes the last slot; with 10 items and the footer shown, only position 9 gets
        // the pagination layout.
        if (isFooterVisible() && position == getItemCount() - 1) {
            return LayoutIds.cell_channel_list_pagination_item;
        } else {
            return LayoutIds.cell_channel_list_item;
        }
    }

    @Override public int getFooterLayoutRes() {
        return LayoutIds.cell_channel_list_pagination_item;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
        // The row type and item are read from the holder's current adapter position rather than
        // the position argument, while the click listener below receives the argument.
        if (getItemViewType(holder_.getAdapterPosition()) == LayoutIds.cell_channel_list_item) {
            final BindingViewHolder<ChannelIconBinding> holder = (BindingViewHolder<ChannelIconBinding>) holder_;
            final VPChannel item = getItem(holder.getAdapterPosition());
            // Only the first channel bound under these conditions is selected, because
            // selectedChannel is no longer null afterwards.
            if (selectedChannel == null && viewModel.lastGuid != null) {
                selectedChannel = item;

                // Finds the index of the first program whose GUID equals the view model's
                // lastGuid, or -1 if none matches, in which case no program is focused.
                int indexOfLastProgram = CollectionsKt.indexOfFirst(selectedChannel.getPrograms(), new GuidMatcher(this));
                if (indexOfLastProgram > -1) {
                    viewModel.focusProgram((VPProgram) selectedChannel.getPrograms().get(indexOfLastProgram));
                }
            }
            final ChannelIconBinding binding = holder.binding;
            binding.setChannel(item);
            binding.channelIcon.setContentDescription(item.getTitle());
            // Compares by GUID, so another instance of the same channel still shows as selected.
            binding.rootLayout.setSelected(selectedChannel != null && item.getGuid().equals(selectedChannel.getGuid()));
            binding.getRoot().setOnClickListener(new ChannelClickListener(this, position, holder_));

            // switchMap follows whichever listing the cache returns for this channel and exposes
            // that listing's paged list, and the empty observer keeps that chain active for as
            // long as the adapter's lifecycle allows.
            trackForHolder(holder_, Transformations.switchMap(viewModel.getProgramCache().listingFor(item), listing -> listing.getPagedList()))
                    .observe(this, new EmptyPagedObserver());
        } else {
            bindFooter((LoadingViewHolder) holder_);
        }
    }

    /**
     * Stores live as the holder's current LiveData and removes every observer this adapter
     * registered on the one it replaces, then returns live so the caller can chain observe.
     */
    private <T> LiveData<T> trackForHolder(RecyclerView.ViewHolder holder, LiveData<T> live) {
        LiveData<?> previous = holderPagedLists.put(holder, live);
        if (previous != null) {
            previous.removeObservers(this);
        }
        return live;
    }


}
