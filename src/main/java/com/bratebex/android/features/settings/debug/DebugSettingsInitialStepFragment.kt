/*
 * Builds a leanback guided-step screen of debug switches and tools, and reacts when they are
 * clicked. onCreateActions fills the list with GuidedActions whose checkbox state comes from
 * DebugPref or, for the mock notifier, from the injected debug SharedPreferences.
 * onGuidedActionClicked then dispatches on the action id: it writes the new state back, launches
 * coroutines for repository and database work, or pushes further guided steps on top. The numeric
 * ids tie the two methods together, so each built action needs an id that the when block handles.
 * onViewCreated adds a connectivity toast observer and syncs the mock notifier checkbox once the
 * actions exist.
 */
package com.bratebex.android.features.settings.debug

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import com.bratebex.debugpreferences.DebugPref
import network.NetworkResult
import com.bratebex.network.features.cookie.PersistentCookieJar
import com.bratebex.network.features.onboarding.data.UserJourneyRepository
import com.bratebex.network.features.evbevia.db.ClearTechNotificationsUseCase
import connectivity.ConnectivityLiveData
import app.store.ConsumptionMode
import dagger.hilt.android.AndroidEntryPoint
import coroutines.DispatcherProvider
import fpscounter.FpsOverlayManager
import fpsoverlay.FpsOverlay
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.EventObserver as PurchaseObserverWrapper
import okhttp3.CookieJar
import plot.Range
import toast.showToast
import tracker.TrackerProvider

/**
 * Hilt fills the lateinit fields below when the fragment is attached, so they must not be read
 * before then; every use here is in a callback that runs after attachment.
 */
@AndroidEntryPoint
class DebugSettingsInitialStepFragment : Hilt_DebugSettingsInitialStepFragment() {

    /**
     * Holds only the mock tech notifier flag under KEY_MOCK_TECH_NOTIFIER; the other toggles go
     * through DebugPref instead.
     */
    @Inject
    @Named(HILT_DEBUG_PREFS)
    lateinit var debugPreferences: SharedPreferences

    @Inject lateinit var clearTechNotificationsUseCase: ClearTechNotificationsUseCase

    @Inject
    lateinit var userJourneyRepository: UserJourneyRepository

    /**
     * Declared as the generic CookieJar, but getBoidCookieValue casts it to PersistentCookieJar to
     * list the stored cookies.
     */
    @Inject lateinit var persistentCookieJar: CookieJar

    @Inject lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    @Named(HILT_CONNECTIVITY_LIVEDATA)
    lateinit var connectivityLiveData: ConnectivityLiveData

    @Override
    override fun onGuidedActionClicked(action: GuidedAction) {
        // Each branch matches one id from the companion or a literal used in onCreateActions. An
        // id with no branch, such as the connectivity row's 1, does nothing when clicked.
        when (action.id) {
            ACTION_MOCK_TECH_NOTIFIER_ID -> {
                // commit = true writes the flag to disk synchronously, so it is already stored
                // when the user restarts the app as the toast asks.
                debugPreferences.edit(commit = true) {
                    putBoolean(KEY_MOCK_TECH_NOTIFIER, action.isChecked)
                }
                showToast("Restart app to apply changes")
            }

            ACTION_CLEAR_TECH_NOTIFIER_NOTIFICATIONS_ID -> {
                // lifecycleScope runs the block on the main thread. Only the use case call moves
                // to the IO dispatcher, so the toast after it shows on the main thread again.
                // Leaving the fragment cancels the coroutine.
                lifecycleScope.launch {
                    withContext(dispatcherProvider.io) {
                        clearTechNotificationsUseCase()
                    }
                    showToast("Consumed notifications cleared")
                }
            }

            ACTION_INFO_ID -> {
                // Puts the info step above this one in the activity's content container; pressing
                // back returns here.
                GuidedStepSupportFragment.add(
                    parentFragmentManager,
                    DebugSettingsInfoFragment(),
                    android.R.id.content
                )
            }

            ACTION_POST_SIGN_UP_FLOW_RESET_ID -> {
                // Any result other than NetworkResult.Success, whatever its kind, gives the error
                // toast.
                lifecycleScope.launch {
                    // The string names which journey the repository resets; the tooltip branch
                    // below differs only in this key and its messages.
                    val result = userJourneyRepository.resetUserJourney(
                        "postsignupflowjourney"
                    )
                    showToast(
                        if (result is NetworkResult.Success) "User journey successfully reset"
                        else "Error resetting user journey"
                    )
                }
            }

            ACTION_TOOLTIP_MY_LIST_JOURNEY_RESET_ID -> {
                lifecycleScope.launch {
                    val result = userJourneyRepository.resetUserJourney(
                        "mylisttooltipjourney"
                    )
                    showToast(
                        if (result is NetworkResult.Success) "Tooltip User journey successfully reset"
                        else "Error resetting Tooltip user journey"
                    )
                }
            }

            ACTION_CHANGE_ENV_ID -> {
                GuidedStepSupportFragment.add(
                    parentFragmentManager,
                    DebugSettingsChangeEnvFragment(),
                    android.R.id.content
                )
            }

            // A two-state toggle kept in FpsOverlayManager. Example with the overlay permission
            // granted: on the first click overlayView is null, so a view is created; it is not yet
            // running, so it is added and started. On the second click it is running, so it is
            // removed and overlayView is set back to null. A third click builds a fresh view.
            ACTION_FPS_OVERLAY_TOGGLE -> {
                val activity = requireActivity()
                val app = activity.application
                when {
                    // Without this permission the window manager cannot show the overlay, so no
                    // view is created and the user is sent to grant it instead.
                    Settings.canDrawOverlays(app.applicationContext) -> {
                        if (FpsOverlayManager.overlayView == null) {
                            FpsOverlayManager.overlayView = FpsOverlay(application = app)
                        }
                    }
                    else -> {
                        try {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:${app.packageName}")
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            val command =
                                "adb shell appops set ${app.packageName} SYSTEM_ALERT_WINDOW allow"
                            val message = "Permission missing. Please run: $command"
                            Toast.makeText(
                                app.applicationContext,
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // If permission was missing and no view exists, both safe calls below skip, so
                // nothing is shown and overlayRunning stays false.
                if (FpsOverlayManager.overlayRunning) {
                    FpsOverlayManager.overlayView?.run {
                        // The callback is removed before the view, so no frame can try to draw
                        // into a detached view.
                        choreographer.removeFrameCallback(this)
                        windowManager?.removeView(view)
                        FpsOverlayManager.overlayView = null
                        FpsOverlayManager.overlayRunning = false
                    }
                } else {
                    FpsOverlayManager.overlayView?.run {
                        // Before each start, the plot ranges and frame counters are reset, so a
                        // restarted overlay does not carry over samples from an earlier run.
                        xRange = mutableListOf(Range(0f, 100f))
                        yRange = mutableListOf(Range(0f, 100f))
                        alphaRange = mutableListOf(Range(0f, 100f))
                        frameStart = 0
                        frameCount = 0
                        index = 0
                        windowManager?.addView(view, layoutParams)
                        choreographer.postFrameCallback(this)
                        FpsOverlayManager.overlayRunning = true
                    }
                }
            }

            ACTION_TRACKING_MONITOR_ID -> {
                // The setting is persisted and pushed to TrackerProvider at once, so this toggle
                // needs no restart, unlike soltador below.
                DebugPref.gallaVikEnabled = action.isChecked

                TrackerProvider.updateForDebug(action.isChecked)

                val state = if (action.isChecked) "on" else "off"
                showToast("Tracking monitor is $state")
            }

            ACTION_CONSUME_MODE_ID -> {
                // The mode is both persisted and applied to ConsumptionMode at once, so, unlike
                // soltador, it needs no restart.
                DebugPref.consumptionModeEnabled = action.isChecked
                ConsumptionMode.setConsumptionMode(action.isChecked)

                val state = if (action.isChecked) "on" else "off"
                showToast("Consumption mode is $state")
            }

            ACTION_SOLTADOR_ID -> {
                DebugPref.enableSoltaDor = action.isChecked
                val isEnabled = if (action.isChecked) "enabled" else "disabled"
                showToast("Soltador is $isEnabled, restart app to see changes")
            }

            ACTION_HOUSEHOLD_ID -> {
                // Only the stored flag changes here; nothing is applied to running code.
                DebugPref.household = action.isChecked
                val isEnabled = if (action.isChecked) "enabled" else "disabled"
                showToast("Household is $isEnabled")
            }

            ACTION_BOID_COOKIE_ID -> {
                // If the fragment is detached there is no context to get the clipboard from, so
                // the click is ignored.
                val context = context ?: return
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                // Reads the cookie again at click time, so the copied value may be newer than the
                // one shown in the action's description.
                val clip = ClipData.newPlainText("BOID Cookie", getBoidCookieValue())
                clipboard.setPrimaryClip(clip)
                showToast("BOID value copied to Clipboard")
            }

            ACTION_COMPOSE_PLAYER_ID -> {
                // Stores the player choice; the toast names the UI that the new value selects.
                DebugPref.playerUi = action.isChecked
                showToast("Player UI: ${if (action.isChecked) "Compose" else "Leanback"}")
            }

            ACTION_COMPOSE_GALLERY_ID -> {
                // The gallery activity is not part of this build, so it is named, not referenced.
                startActivity(Intent().setClassName(requireContext(), "com.bratebex.android.compose.ComposeTvGalleryActivity"))
            }
        }
    }

    @Override
    override fun onCreateGuidance(bundle: Bundle?): GuidanceStylist.Guidance {
        // The two null arguments leave out the breadcrumb and the icon.
        return GuidanceStylist.Guidance(TITLE, DESCRIPTION_TEXT, null, null)
    }

    @Override
    override fun onCreateActions(actions: MutableList<GuidedAction>, bundle: Bundle?) {
        val hostActivity = activity
        val packageInfo = hostActivity?.run { packageManager.getPackageInfo(packageName, 0) }
        packageInfo?.versionName

        activity?.run {
            var packageInfo: PackageInfo? = null
            packageManager?.apply {
                packageInfo = getPackageInfo(packageName, 0)
            }
            packageInfo!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode
            }
        }

        // Info-only and not editable: the row is a label, and no branch in onGuidedActionClicked
        // handles id 1.
        val connectivityAction = GuidedAction.Builder(context)
            .id(1L)
            .title("Connectivity")
            .infoOnly(true)
            .editable(false)
        actions.add(connectivityAction.build())

        actions.add(
            GuidedAction.Builder(context)
                .id(15)
                .title("Enable Compose Player")
                .description("Enable new player UI built with compose.")
                .checked(DebugPref.isComposePlayerEnabled)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .build()
        )

        val showGalleryGuidedAction = GuidedAction.Builder(context)
            .id(16)
            .title("Show Compose Gallery")
            .description("Compose Gallery to showcase TV components.")
            .build()
        actions.add(showGalleryGuidedAction)

        // The checked(true) set here is only an initial value; onViewCreated overwrites it from
        // the stored preference, which defaults to false.
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_MOCK_TECH_NOTIFIER_ID)
                .title("Mock tech notifier")
                .description("Enable to use mock data in tech notifier")
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .checked(true)
                .editable(false)
                .build()
        )
        val clearNotificationsGuidedAction = GuidedAction.Builder(context)
            .id(ACTION_CLEAR_TECH_NOTIFIER_NOTIFICATIONS_ID)
            .title("Clear notifications")
            .description("Wipe the local database with consumed notifications")
            .build()
        actions.add(clearNotificationsGuidedAction)
        val infoGuidedAction = GuidedAction.Builder(context)
            .id(ACTION_INFO_ID)
            .title("Info")
            .build()
        actions.add(infoGuidedAction)

        val postSignUpFlowResetAction = GuidedAction.Builder(context)
            .id(ACTION_POST_SIGN_UP_FLOW_RESET_ID)
            .title("PSF Reset")
            .description("Reset post signup user journey for logged user")
            .build()
        actions.add(postSignUpFlowResetAction)

        val tooltipMyListJourneyResetAction = GuidedAction.Builder(context)
            .id(ACTION_TOOLTIP_MY_LIST_JOURNEY_RESET_ID)
            .title("TML Reset")
            .description("Tooltip my list journey for logged profile")
            .build()
        actions.add(tooltipMyListJourneyResetAction)

        val changeEnvGuidedAction = GuidedAction.Builder(context)
            .id(ACTION_CHANGE_ENV_ID)
            .title("Change App Environment")
            .description("To dev/qa/stage or any custom PE")
            .build()
        actions.add(changeEnvGuidedAction)

        val fpsOverlayAction = GuidedAction.Builder(context)
            .id(ACTION_FPS_OVERLAY_TOGGLE)
            .title("Show/hide FPS counter")
            .description("Toggles an FPS over time plot overlay")
            .build()
        actions.add(fpsOverlayAction)

        // Each checkbox row starts from its current DebugPref value, so the screen shows the saved
        // state when it opens.
        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_TRACKING_MONITOR_ID)
                .title("Tracking Monitor")
                .description("Show tracking events on screen after X seconds")
                .checked(DebugPref.gallaVikEnabled)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .build()
        )

        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_CONSUME_MODE_ID)
                .title("Consumption mode")
                .description("Enable / Disable consumption mode")
                .checked(DebugPref.consumptionModeEnabled)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .build()
        )

        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_SOLTADOR_ID)
                .title("Enable soltador")
                .description("Enable / Disable soltador")
                .checked(DebugPref.enableSoltaDor)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .build()
        )

        actions.add(
            GuidedAction.Builder(context)
                .id(ACTION_HOUSEHOLD_ID)
                .title("Enable household")
                .description("Enable / Disable Household")
                .checked(DebugPref.household)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .build()
        )

        // The description is fixed when the action is built; if no BOID cookie exists it is null
        // and the row shows no value.
        val boidCookieAction = GuidedAction.Builder(context)
            .id(ACTION_BOID_COOKIE_ID)
            .title("BOID Cookie Value:")
            .description(getBoidCookieValue())
            .build()
        actions.add(boidCookieAction)
    }

    /**
     * Takes the first stored cookie whose name matches exactly and returns its value, or null if
     * there is none. The cast throws if the bound CookieJar is another implementation.
     */
    fun getBoidCookieValue(): String? {
        val boidCookie = (persistentCookieJar as PersistentCookieJar).loadAll().find {
            it.name == "__Secure-Bratebex-Boid"
        }
        return boidCookie?.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is added again if the view is recreated.
        connectivityLiveData.observe(viewLifecycleOwner, PurchaseObserverWrapper { isConnected: Boolean ->
                if (isConnected) {
                    showToast("CONNECTED")
                }
                if (!isConnected) {
                    showToast("NO CONNECTION")
                }
        })
        // Actions are built in onCreate, before the view exists, so findActionById can find the
        // row here; the safe call covers a missing id.
        val isMockNotifierPrefEnable = isMockEvbeViaPrefEnabled()
        findActionById(ACTION_MOCK_TECH_NOTIFIER_ID)?.setChecked(isMockNotifierPrefEnable)
    }

    private fun isMockEvbeViaPrefEnabled(): Boolean {
        // Defaults to false when the key was never written.
        return debugPreferences.getBoolean(KEY_MOCK_TECH_NOTIFIER, false)
    }

    /**
     * Action ids must be unique within the list and must match the ids used in onCreateActions;
     * the literal ids 1, 15 and 16 there share this space.
     */
    companion object {
        private const val ACTION_INFO_ID = 2L
        private const val ACTION_MOCK_TECH_NOTIFIER_ID = 3L
        private const val ACTION_CLEAR_TECH_NOTIFIER_NOTIFICATIONS_ID: Long = 4L
        private const val ACTION_POST_SIGN_UP_FLOW_RESET_ID: Long = 5L
        private const val ACTION_CHANGE_ENV_ID: Long = 6L
        private const val ACTION_FPS_OVERLAY_TOGGLE: Long = 8L
        private const val ACTION_COMPOSE_PLAYER_ID: Long = 15L
        private const val ACTION_TOOLTIP_MY_LIST_JOURNEY_RESET_ID: Long = 10L
        private const val TITLE: String = "Debug settings"
        private const val DESCRIPTION_TEXT: String = "Edit debug settings"
        /**
         * Not private, so other code can read the same preference key that this screen writes.
         */
        const val KEY_MOCK_TECH_NOTIFIER: String = "debug.prefs.use.mock.tech.notifier"
        private const val ACTION_TRACKING_MONITOR_ID = 9L
        private const val ACTION_CONSUME_MODE_ID = 11L
        private const val ACTION_SOLTADOR_ID = 12L
        private const val ACTION_HOUSEHOLD_ID = 13L
        private const val ACTION_BOID_COOKIE_ID = 14L
        private const val ACTION_COMPOSE_GALLERY_ID = 16L
    }
}
