/*
 * Base for screens that load a page and report their load state to a host activity that implements
 * PlaybackEventListener. Page loader callbacks turn failures into FAILED or OFFLINE states, or
 * into a relogin activity started with request code 69. onActivityResult handles that relogin
 * result by retrying through onReloginSuccess, forcing a logout, restarting the app, or reporting
 * a failure. Successful loads publish or clear notifier messages, and updateStatus is the single
 * point where states reach the host.
 */
package app.tvgrid

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.content.Page
import app.logging2.AppLog
import app.pagecache.PageCache
import app.pagecache.PageHolder
import app.pagecache.SectionManager
import app.pageloader2.ErrorType
import app.pageloader2.PageLoadCallback
import app.player.events.PlaybackEventListener
import app.profile5.UserSession
import app.evbevia.EvbeViaReceiver
import app.ui2.ActivityUtils
import app.util2.LoadState
import com.bratebex.android.vc2.activity.VPReloginActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError

abstract class NavigationFragment<T : Page> : BaseAuthFragment(), PageLoadCallback<T> {
    private var callback: PlaybackEventListener? = null

    /**
     * The screen's last load state. Each change is reported to the host the same way as the
     * failures of onGetPageFailure.
     */
    var loadState: LoadState = LoadState.UNINITIALIZED
        /**
         * The setter is renamed for the JVM, so its signature does not clash with the explicit
         * setLoadState function below. Both paths end in updateStatus.
         */
        @JvmName("updateLoadState") set(value) {
            field = value
            updateStatus(value)
        }

    fun setLoadState(state: LoadState) {
        loadState = state
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppLog.debugTagged("v", "onActivityResult: $requestCode $resultCode")

        // 69 is the request code used when onGetPageFailure starts the relogin activity, so only
        // that result is handled here and all others go to the superclass.
        if (requestCode == 69) {
            if (resultCode == Activity.RESULT_OK) {
                onReloginSuccess()
            } else {
                val error: VPAuthenticationError? = VPReloginActivity.getAuthenticationError(intent)
                AppLog.infoTagged("v", "Relogin result: $error")

                when {
                    // With no error object, FAILED goes straight to the callback, without the
                    // started-activity check that updateStatus applies.
                    error == null -> {
                        callback?.onPlaybackEvent(LoadState.FAILED)
                        AppLog.logException(
                                IllegalArgumentException("Finished relogin with result CANCELLED and no Authentication error object - this should not happen")
                        )
                    }
                    error.isCredentialsError() -> UserSession.instance?.forceLogout(
                            "Credentials error in " +
                                    "VPNavigationFragment"
                    )
                    error.isBruteForceError() -> UserSession.instance?.forceLogout(
                            "Brute-force error in " +
                                    "VPNavigationFragment"
                    )
                    // Clears the page cache and sections, then starts the start activity fresh and
                    // finishes the current one.
                    error.isRestartRequired() -> {
                        PageCache.clearCache()
                        SectionManager.clearSections()
                        startActivity(VPStartActivity.createIntent(requireActivity(), null))
                        requireActivity().finish()
                    }
                    else -> updateStatus(LoadState.FAILED)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppLog.warnTagged("v", "onAttach() called for context $context")
        try {
            callback = context as PlaybackEventListener
        } catch (e: ClassCastException) {
            AppLog.logThrowable(ClassCastException("$context must implement VPFragmentCallback"))
        }
    }

    override fun onDestroy() {
        callback = null
        super.onDestroy()
    }

    override fun onGetPageFailure(pageHolder: PageHolder<T>) {
        // Results that arrive after the fragment is detached are ignored.
        if (activity == null || !isAdded) {
            return
        }

        when (pageHolder.errorType) {
            ErrorType.UNKNOWN_ERROR, ErrorType.REDIRECT_NEEDED -> updateStatus(LoadState.FAILED)
            ErrorType.OFFLINE -> updateStatus(LoadState.OFFLINE)
            // Relogin is shown for the page's subscription, and its outcome comes back to
            // onActivityResult under request code 69. Error types not listed here are only logged
            // and change no state.
            ErrorType.RELOGIN_NEEDED -> {
                startActivityForResult(
                        VPReloginActivity.createIntent(
                                requireActivity(),
                                pageHolder.subscription
                        ), 69
                )
            }
            else -> AppLog.logThrowable(Exception("unimplemented status"))
        }
    }

    override fun onGetPageSuccess(page: T?) {
        if (activity == null) {
            return
        }

        // A page with a notifier link publishes its link and user messages. A null page or one
        // without a link publishes nulls, which clears any previous notification.
        if (page != null && page.hasNotifierLink()) {
            EvbeViaReceiver.publishNotifications(
                    requireActivity(),
                    page.notifierLink?.href,
                    page.userMessages
            )
        } else {
            EvbeViaReceiver.publishNotifications(requireActivity(), null, null)
        }
    }

    abstract fun onReloginSuccess()

    /** Requests the screen's content again. Screens that load a page of their own override this. */
    open fun loadContent() {}

    override fun onPause() {
        super.onPause()
        // Clears notifications only when the fragment is being removed, not when it is merely
        // paused.
        if (isRemoving) {
            EvbeViaReceiver.publishNotifications(requireActivity(), null, null)
        }
    }

    override fun onResume() {
        super.onResume()
        resetPlaybackState(false)
    }

    /**
     * The host hears the status only while the activity is at least started, so updates sent
     * earlier are dropped. The SUCCESSFUL handling below runs either way.
     */
    fun updateStatus(status: LoadState) {
        if (ActivityUtils.isAtLeastStarted(activity)) {
            callback?.onPlaybackEvent(status)
        }
        // Runs resetPlaybackState(true) on success, while onResume runs it with false.
        if (status === LoadState.SUCCESSFUL) {
            resetPlaybackState(true)
        }
    }
}
