/*
 * Passes each pagination loading state to the fragment's channel adapter and, when it exists, to
 * its channel list adapter. A FAILED state is first logged with its error type.
 */
package app.tvgrid

import app.logging2.AppLog
import app.tvguide.LoadingState

internal class PaginationResultHandler(private val fragment: RalraVikFragment) : (LoadingState?) -> Unit {
    override fun invoke(state: LoadingState?) {

        if (state?.status == LoadingState.LoadingStatus.FAILED) {
            AppLog.errorTagged(
                "VPRalraVikFragment",
                "Pagination failed with: " + state?.result?.errorType,
                null
            )
        }

        fragment.channelAdapter.setLoadState(state)
        fragment.channelListAdapter?.setLoadState(state)
    }
}
