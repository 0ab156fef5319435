/*
 * Maps each LoadingState from the channel loader onto the fragment's LoadState. RUNNING maps to
 * LOADING and SUCCESS to SUCCESSFUL. FAILED is resolved by the error type in the result. A relogin
 * error starts the relogin screen for a result instead of changing the load state.
 */
package app.tvgrid

import android.content.Intent
import app.logging2.AppLog
import app.pageloader2.ErrorType
import app.tvguide.LoadingState
import app.util2.LoadState
import com.bratebex.android.vc2.activity.VPReloginActivity

class LoadStateHandler(private val fragment: TveGridFragment) : (LoadingState) -> Unit {
  /**
   * This should change the UI whenever the state changes
   */
  override fun invoke(state: LoadingState) {
    when (state.status) {
      LoadingState.LoadingStatus.RUNNING -> fragment.setLoadState(LoadState.LOADING)
      LoadingState.LoadingStatus.SUCCESS -> fragment.setLoadState(LoadState.SUCCESSFUL)
      LoadingState.LoadingStatus.FAILED -> {
        val result = state.result
        // A failure without a result is only logged, so the fragment keeps whatever load state it
        // had before.
        if (result == null) {
          AppLog.logThrowable(Exception("Loading failed but no error state exists"))
        } else {
          when (result.errorType) {
            ErrorType.UNKNOWN_ERROR -> fragment.setLoadState(LoadState.FAILED)
            ErrorType.EMPTY_RESPONSE -> {
              // An empty response is logged, then shown as a generic failure.
              AppLog.logThrowable(Throwable("No channels in content response"))
              fragment.setLoadState(LoadState.FAILED)
            }
            ErrorType.OFFLINE -> fragment.setLoadState(LoadState.OFFLINE)
            ErrorType.RELOGIN_NEEDED -> {
              val intent: Intent =
                  VPReloginActivity.createIntent(fragment.requireActivity(), result.subscription)
              // The relogin activity's result comes back to the fragment under this request code,
              // and the load state is not touched here.
              fragment.startActivityForResult(intent, 69)
            }
            else -> {
              AppLog.logThrowable(Exception("unimplemented status"))
              fragment.setLoadState(LoadState.FAILED)
            }
          }
        }
      }
      else -> throw IllegalArgumentException(
          "State: " + state.status + " is not a valid state")
    }
  }
}
