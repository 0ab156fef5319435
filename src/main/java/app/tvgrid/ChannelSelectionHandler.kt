/*
 * Reacts to a channel being selected in the channel list: it scrolls the list so the fragment's
 * focused channel index is fully on screen, makes the given channel the adapter's selection, and
 * rebinds only the rows whose selected look changed.
 */
package app.tvgrid

import app.paging.ChannelAdapter
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

internal class ChannelSelectionHandler(
    private val fragment: RalraVikFragment,
    private val layoutManager: VPSmoothScrollLayoutManager,
    private val adapter: ChannelAdapter
) : (VPChannel) -> Unit {
    override fun invoke(channel: VPChannel) {
        val newPosition = fragment.cellViewModel.focusedChannelIndex
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        // Fully visible rows run from firstVisible to lastVisible. With 3..8 visible and a focused
        // index of 10, the list scrolls to 10; with 5 it does not move.
        if (newPosition < firstVisible || newPosition > lastVisible) {
            fragment.channelListRecyclerView.scrollToPosition(
                newPosition
            )
        }

        // Both indexes stay -1 if the adapter has no list yet or a channel is not in it, and then
        // that row is not notified.
        var currentIndex = -1
        var newIndex = -1
        adapter.currentList?.let { channels ->
            currentIndex = channels.indexOf(
                adapter.selectedChannel
            )
            newIndex = channels.indexOf(channel)
        }

        // Assigned only after currentIndex was taken, so currentIndex still refers to the previous
        // selection.
        adapter.selectedChannel = channel

        // Selecting the same channel again gives equal indexes, so no row is rebound.
        if (currentIndex != newIndex) {
            if (currentIndex >= 0) {
                adapter.notifyItemChanged(currentIndex)
            }

            if (newIndex >= 0) {
                adapter.notifyItemChanged(newIndex)
            }
        }
    }

}
