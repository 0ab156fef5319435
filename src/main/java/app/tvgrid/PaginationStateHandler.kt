/*
 * Forwards every pagination state, null included, to the channel adapter. A failed state's error
 * type is logged first.
 */
package app.tvgrid

import app.logging2.AppLog
import app.tvguide.LoadingState

class PaginationStateHandler(private val fragment: TveGridFragment) : (LoadingState?) -> Unit {
  override fun invoke(loadingState: LoadingState?) {
    if (loadingState?.status == LoadingState.LoadingStatus.FAILED) {
      AppLog.errorTagged("VPTveGridFragment", "Pagination failed with: " + loadingState.result?.errorType, null)
    }

    fragment.channelAdapter.setLoadState(loadingState)
  }
}
