package app.tvgrid

/**
 * A null runnable clears the adapter's pending action.
 */
class ChannelRefreshCallback(private val fragment: TveGridFragment) : (Runnable?) -> Unit {
  /** Stores the runnable on the channel adapter */
  override fun invoke(refreshCallback: Runnable?) {
    // channelAdapter is a lateinit property
    fragment.channelAdapter.pendingAction = refreshCallback
  }
}
