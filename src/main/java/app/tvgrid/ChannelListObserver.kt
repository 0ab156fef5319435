package app.tvgrid

import androidx.paging.PagedList
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel

/** Set the paged list on the adapter */
class ChannelListObserver(private val fragment: TveGridFragment) : (PagedList<VPChannel>) -> Unit {
  override fun invoke(channels: PagedList<VPChannel>) {
    // channelAdapter is a lateinit property
    val adapter = fragment.channelAdapter
    val model = fragment.viewModel
    // Focus and scroll targets are set on the adapter before the new list is submitted.
    adapter.focusPosition = model.focusedChannelIndex
    adapter.pendingScrollPosition = model.focusedProgramIndex
    adapter.notifyItemChanged(model.focusedChannelIndex)
    adapter.submitList(channels)
  }
}
