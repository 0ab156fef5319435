/*
 * Passes each non-empty paged program list for one grid row to that row's program adapter. After
 * the adapter commits the list, a ScrollRunnable moves the row, and it is told to jump to the live
 * or upcoming program only when the adapter held no items before this list.
 */
package app.paging;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

public final class ProgramListObserver implements Observer {

    public final GridChannelAdapter owner;
    public final GridProgramAdapter adapter;
    public final BindingViewHolder holder;
    public final VPChannel channel;

    public ProgramListObserver(GridChannelAdapter owner, GridProgramAdapter adapter, BindingViewHolder holder, VPChannel channel) {
        this.owner = owner;
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    @Override public void onChanged(Object value) {
        final PagedList<VPProgram> list = (PagedList<VPProgram>) value;
        // An empty list is ignored, so the row keeps whatever it currently shows.
        if (list.size() == 0) {
            return;
        }
        // The empty check runs before submitList changes the count; the runnable then runs once
        // the new list is committed.
        adapter.submitList(list, new ScrollRunnable(owner, adapter.getItemCount() == 0, adapter, holder, channel));
    }

}
