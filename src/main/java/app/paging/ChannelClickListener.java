/*
 * Handles a tap on a channel row. When the adapter has no pending update, it looks up the channel
 * by the position captured at bind time, finds the first program in that channel that is live now,
 * and asks the view model to focus it. When an update is pending, it shows a short toast with the
 * locked-screen message instead. A missing channel, a missing program list or no live program
 * leaves the view model untouched.
 */
package app.paging;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import java.util.List;

import app.resources2.StringResources;
import app.tvguide.TvGuideViewModel;

public final class ChannelClickListener implements View.OnClickListener {

    public final ChannelAdapter owner;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ChannelClickListener(ChannelAdapter owner, int position, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        final ChannelAdapter owner = this.owner;
        if (!owner.hasPendingUpdate) {
            final TvGuideViewModel viewModel = owner.viewModel;
            // The channel is looked up again through the view model when the click happens, so it
            // reflects the list at that moment and not the bound item.
            final VPChannel channel = viewModel.getChannelAt(position);
            if (channel != null) {
                final List<VPProgram> programs = viewModel.getProgramsForChannel(channel);
                if (programs != null) {
                    // Index of the first program that is live now, -1 if none.
                    int indexOfLive = -1;
                    int index = 0;
                    // Scans in list order and stops at the first live program; for past, live,
                    // next the index is 1.
                    for (VPProgram program : programs) {
                        if (program.isLiveNow()) {
                            indexOfLive = index;
                            break;
                        }
                        index++;
                    }
                    if (indexOfLive >= 0) {
                        // The focused program comes from the view model by row position and index,
                        // not from the element found in the loop.
                        VPProgram program = viewModel.getProgramAt(position, indexOfLive);
                        if (program != null) {
                            viewModel.focusProgram(program);
                        }
                    }
                }
            }
        } else {
            // Uses the holder's item view context to resolve the string and show the toast.
            Context ctx = holder.itemView.getContext();
            Toast.makeText(ctx, ctx.getString(StringResources.videoplayer_screen_is_locked), Toast.LENGTH_SHORT).show();
        }
    }
}
