package app.activity.base

import app.logging2.AppLog
import com.bratebex.android.vc2.activity.VPSplashScreenActivity

class RemoteConfigObserver(private val activity: VPSplashScreenActivity) : (Boolean) -> Unit {

    /**
     * Invoked when the remote config initialization status is reported.
     *
     * @param remoteConfigInitialized whether the remote config has been initialized.
     */
    override fun invoke(remoteConfigInitialized: Boolean) {

        // The flag is only logged. Navigation happens either way once the journey view state
        // emits.
        AppLog.debug(":::: remoteConfigInitialized: $remoteConfigInitialized")

        // Observe the journey outcome
        activity.userJourneyViewModel.viewState.observe(activity) { _ ->
            val intent = activity.resolveStartIntent(activity.intent)
            // Runs on each view state emission, and every invoke adds another observer.
            activity.startNextActivity(intent, true)
        }
    }
}
