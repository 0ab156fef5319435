package app.tvgrid

import androidx.paging.PagedList

/** Set the paged list on the adapter */
class ChannelListObserver(private val fragment: TveGridFragment) : (PagedList<Any>) -> Unit {
  override fun invoke(channels: PagedList<Any>) {
    // channelAdapter is a lateinit property
    val adapter = fragment.channelAdapter
    val model = fragment.viewModel
    // Focus and scroll targets are set on the adapter before the new list is submitted.
    adapter.focusPosition = model.gridFocusPosition
    adapter.pendingScrollPosition = model.pendingScrollPosition
    adapter.notifyItemChanged(model.gridFocusPosition)
    adapter.submitList(channels)
  }
}
