package app.base

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.transition.Fade
import android.view.View
import android.view.Window
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.chromecast.ChromecastSessionController
import app.chromecast.PinListener
import app.chromecast.PurchaseCallback
import app.chromecast.ReceiverCallback
import app.download.RangeListener
import app.dialog2.HouseholdVerificationDialog
import app.emptystate.Toggleable
import app.injection.CustomTabsHandler
import app.injection.DialogTags
import app.logging2.AppLog
import app.notification2.UserNotificationCallback
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.pageloader.OffsetMetrics
import app.pageloader.OffsetMetricsProvider
import app.player3.MetricsInvoker
import app.player3.SwitchInvoker
import app.preferences.Preferences
import app.profile5.UserSession
import app.purchase.dialog.PinDialogFragment
import app.purchase.dialog.PurchaseMessageDialog
import app.resources.StyleRes
import app.resources2.StringResources
import app.session2.SessionState
import app.sync.BlockTracker
import app.sync.NetworkMonitor
import app.tvgrid.ErrorFragment
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bratebex.android.chromecast.ChromecastManagerHolder
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout
import com.bratebex.android.vc2.activity.VPSingleFragmentActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.dialog.VPUserNotificationDialogActivity
import com.bratebex.network.features.inbox.data.UserNotificationItem

abstract class CastBaseActivity : AppCompatActivity(),
    ChromecastSessionController, ReceiverCallback, ErrorFragment.ErrorCallback, UserNotificationCallback,
    OffsetMetricsProvider {

    /**
     * When true, onResume checks connectivity and skips cache invalidation while offline.
     */
    abstract val isOfflineCapable: Boolean

    //region Various members

    var pendingPermissionType = -1
    var hasPendingCallback = false
    /** The notification showNotification was given last; pending while hasPendingCallback. */
    private var pendingNotification: UserNotificationItem? = null
    /**
     * Held between requestStoragePermission and the permission result, then cleared together with
     * pendingPermissionType, where -1 means nothing pending.
     */
    var permissionCallback: RangeListener? = null

    /**
     * Cast listeners in onPause and onResume are wired only when this resolves to a non-null
     * CastContext.
     */
    val castContextLazy: Lazy<CastContext?> = lazy(CastContextProvider(this, 0))
    val castContext: CastContext? get() = castContextLazy.value

    /**
     * Handle UI interaction for minimized cast controller.
     */
    val miniControllerLazy: Lazy<VPCastMiniControllerLayout?> = lazy { SwitchInvoker(this, 1).invoke() as VPCastMiniControllerLayout? }

    /**
     * Backs metrics; initialised on first read.
     */
    val castStateLazy: Lazy<OffsetMetrics> = lazy { MetricsInvoker(1, this).invoke() as OffsetMetrics }

    /**
     * Listener for lose and gaining castability.
     */
    val eligibilityListener = CastEligibilityChecker(this)
    //endregion

    //region Creation and resuming and pausing

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be called before super.onCreate() and before setContentView()
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.exitTransition = Fade()

        super.onCreate(savedInstanceState)

        // Registered here and removed in onDestroy with the same instance, so the singleton
        // manager drops this activity.
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))

        VPChromecastManager.instance.setChromeCastEligibilityListener(eligibilityListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        VPChromecastManager.instance.removeChromeCastEligibilityListener(eligibilityListener)
    }

    override fun onPause() {
        super.onPause()
        if (castContext != null) {
            val manager = VPChromecastManager.instance
            // Mirrors onResume, so only the resumed activity receives receiver messages and cast
            // events.
            manager.setReceiverMessageListener(null)
            miniControllerLazy.value?.let {
                it.collapse()
                manager.setCastEventListener(null)
            }
        }

        // Save current time and use it to see if we need to invalidate pages.
        val generalPreferences = Preferences.getGeneralPreferences(this)
        // Read back in onResume to measure how long the app stayed in the background.
        generalPreferences.setApiBackgroundTime(System.currentTimeMillis())
    }

    override fun onResume() {
        super.onResume()
        if (castContext != null) {
            val manager = VPChromecastManager.instance
            manager.setReceiverMessageListener(this)
            miniControllerLazy.value?.let {
                manager.setCastEventListener(it)
            }
        }

        // The early return also skips invalidation, but the stored background time is kept for the
        // next resume.
        if (isOfflineCapable) {
            NetworkMonitor.updateConnectionState(applicationContext)
            if (NetworkMonitor.state == NetworkMonitor.ConnectionState.OFFLINE) {
                return
            }
        }

        val generalPreferences = Preferences.getGeneralPreferences(this)
        // Invalidate pages in memory cache if necessary (after four hours in the background)
        if (System.currentTimeMillis() - generalPreferences.apiBackgroundTime > 14400000L) {
            val session = UserSession.instance
            // Logged-out sessions keep their caches even after the limit.
            if (session != null && session.isLoggedIn()) {
                AppLog.info("Performing cleanup after section refresh limit reached")
                SectionManager.clearSections()
                BlockTracker.watchingLists.clear()
                PageCache.clearCache()
                BlockTracker.lastUpdated = System.currentTimeMillis()
            }
        }
    }

    //endregion

    //region Permission handling

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 11 is the code used by requestStoragePermission; other codes only reach super.
        if (requestCode == 11) {

            // If user interaction was interrupted, the permission request is
            // cancelled and you receive empty arrays.
            var handled = false
            if (grantResults.isNotEmpty()) {
                val firstResult = grantResults.firstOrNull()
                // Only the first result is checked because a single permission is requested;
                // anything but DENIED counts as granted.
                val granted = firstResult == null || firstResult != PackageManager.PERMISSION_DENIED
                if (granted) {
                    // The callback fires once with the pending type, then both fields reset; with
                    // no callback the grant is still handled and no dialog appears.
                    permissionCallback?.let {
                        it.onRangeChanged(
                            requestCode,
                            pendingPermissionType
                        )
                        permissionCallback = null
                        pendingPermissionType = -1
                    }
                    handled = true
                }
            }
            // Reached on denial or on empty results from a cancelled request.
            if (!handled) {
                permissionCallback = null
                pendingPermissionType = -1
                // Permission denied or request cancelled: explain and offer the app settings.
                val materialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(
                        this,
                        StyleRes.Theme_Bratebex_AlertDialog_Theme
                    )
                val dialog =
                    materialAlertDialogBuilder.create()
                dialog.setTitle(getString(StringResources.dtg_wont_work_title))
                dialog.setMessage(getString(StringResources.dtg_wont_work_message))

                // Both buttons share one listener class that switches on the button id.
                dialog.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    getString(StringResources.close),
                    SettingsDialogClickListener()
                )

                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(StringResources.settings),
                    SettingsDialogClickListener()
                )

                dialog.show()
            }
        }
    }

    /**
     * Requests the WRITE_EXTERNAL_STORAGE permission, first explaining it in a dialog
     * when a rationale should be shown.
     */
    fun requestStoragePermission(callback: RangeListener) {
        permissionCallback = callback
        // 0 marks a storage request and is passed back to the callback.
        pendingPermissionType = 0
        // With a rationale due, no request is issued here; the dialog's OK listener takes over.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val materialAlertDialogBuilder =
                MaterialAlertDialogBuilder(
                    this,
                    StyleRes.Theme_Bratebex_AlertDialog_Theme
                )
            val dialog =
                materialAlertDialogBuilder.create()

            dialog.setMessage(getString(StringResources.dtg_permission_info_message))

            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(StringResources.ok_text),
                StoragePermissionClickListener(this)
            )

            dialog.show()
        } else {
            // Request code 11 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                11
            )
        }
    }

    //endregion

    //region Fragments and backstack handling

    final override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        miniControllerLazy.value?.let {
            // Seeding the tag with the current visibility means the listener changes flags only
            // after the first visibility change.
            it.tag = it.visibility
            // Each call registers one more listener on the mini controller's observer.
            it.viewTreeObserver.addOnGlobalLayoutListener(MiniControllerLayoutListener(it, this))
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        miniControllerLazy.value?.let {
            it.tag = it.visibility
            it.viewTreeObserver.addOnGlobalLayoutListener(MiniControllerLayoutListener(it, this))
        }
    }

    /**
     * Overload onBackPress to handle if the mini-controller is open or not.
     *
     * If mini-controller is open, the press back should minimize mini-controller
     * and return to mini-controller presentation mode.
     */
    override fun onBackPressed() {
        // If mini-controller is presented, minimize on back pressed.
        if (miniControllerLazy.value?.handleBackPressed() == true) {
            return
        }

        // If current fragment overrides on back-pressed listener.
        val currentFragment = getCurrentFragment()
        // Only the top back-stack fragment is checked.
        if ((currentFragment as? Toggleable)?.isEnabled == true) {
            return
        }

        // Last resort, clear back-stack or pop fragments or exit activity.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Gets the currently showing fragment.
     *
     * @return Currently showing fragment.
     */
    fun getCurrentFragment(): Fragment? {
        val fragmentManager = supportFragmentManager
        val backStackEntryCount = fragmentManager.backStackEntryCount
        return if (backStackEntryCount > 0) {
            // Resolves only fragments added with a tag equal to their back-stack entry name;
            // otherwise null.
            fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).name)
        } else null
    }

    /**
     * Handle resuming fragments.
     */
    final override fun onResumeFragments() {
        super.onResumeFragments()
        // Any ErrorFragment still present is popped each time fragments resume.
        popFragmentIfPresent()
    }

    /**
     * Replaces the container with the 'fragment' and commits it,
     * unless the state is saved or an ErrorFragment is already added.
     */
    fun addFragmentOnce(
        @IdRes containerViewId: Int,
        fragment: ErrorFragment
    ) {
        val fm = supportFragmentManager

        // A transaction can't be committed after the state is saved
        if (fm.isStateSaved) {
            return
        }

        // At most one ErrorFragment; the class name is its tag.
        if (fm.findFragmentByTag(ErrorFragment::class.java.name) != null) {
            return
        }

        val transaction = fm.beginTransaction()
        // Not added to the back stack; the tag is what popFragmentIfPresent looks up.
        transaction.replace(containerViewId, fragment, ErrorFragment::class.java.name)
        transaction.commit()
    }

    /**
     * Pops the backstack if ErrorFragment exists.
     */
    fun popFragmentIfPresent() {
        val fm = supportFragmentManager
        val backStackFragment = fm.findFragmentByTag(
            ErrorFragment::class.java.name
        )

        // This could pop other fragments
        if (backStackFragment != null) {
            fm.popBackStackImmediate()
        }
    }

    //endregion

    //region Cast gateway and video casting

    final override fun setMessageListener(holder: ChromecastManagerHolder?) {
        val context: Context = this
        val hvd =
            HouseholdVerificationDialog.Factory.create(
                context.getString(StringResources.cast_general_info),
                context.getString(StringResources.chromecast_general_error_message),
                context.getString(StringResources.ok_text),
                cancelButtonTitle = null
            )
        // A null holder is passed on to both listeners unchanged.
        hvd.clickListener = CastDialogClickListener(holder)
        hvd.cancelListener = CastDialogCancelListener(holder)
        val ft = supportFragmentManager.beginTransaction()
        // All cast dialogs share this tag and entry name, so onDisconnected and getCurrentFragment
        // find whichever is shown.
        ft.addToBackStack("bratebex.cast.dialog")
        hvd.show(ft, "bratebex.cast.dialog")
    }

    final override fun setPinRequiredListener(listener: PinListener?) {
        val dialog = PinDialogFragment()
        dialog.pinListener = listener
        val ft = supportFragmentManager.beginTransaction()
        ft.addToBackStack("bratebex.cast.dialog")
        dialog.show(ft, "bratebex.cast.dialog")
    }

    final override fun showPurchaseDialog(
        callback: PurchaseCallback?,
        messageType: String?,
        productTitle: String?,
        productPrice: String?
    ) {
        // Null values are stored as null under their keys.
        val arguments = Bundle()
        arguments.putString("messageType", messageType)
        arguments.putString("productTitle", productTitle)
        arguments.putString("productPrice", productPrice)

        val dialog = PurchaseMessageDialog()
        dialog.arguments = arguments
        dialog.dismissListener = callback
        val ft = supportFragmentManager.beginTransaction()
        ft.addToBackStack("bratebex.cast.dialog")
        dialog.show(ft, "bratebex.cast.dialog")
    }

    /**
     * Dismisses the cast dialog.
     */
    final override fun disconnect() {
        // Only dismisses the dialog; the session itself is not touched here.
        onDisconnected()
    }

    /**
     * Dismisses the cast dialog if it is shown.
     */
    final override fun onDisconnected() {
        val fragmentManager = supportFragmentManager
        val dialog =
            fragmentManager.findFragmentByTag("bratebex.cast.dialog") as? DialogFragment
        // Skips a dialog found by tag but not attached.
        if (dialog != null && dialog.isAdded) {
            dialog.dismiss()
        }
    }

    /**
     * Dismisses the cast dialog, sends the receiver to idle and opens the external link.
     */
    final override fun onMessage(externalLink: String?) {
        // The dialog goes first, then the receiver is sent to idle before the link opens; a
        // message without a link opens nothing.
        onDisconnected()
        VPChromecastManager.instance.sendGotoIdle()
        externalLink?.let { CustomTabsHandler.openCustomTab(this, it) }
    }

    //endregion

    //region User notification handling

    /**
     * Shows the notification if present by launching the activity for the result
     *
     */
    @MainThread
    final override fun showNotification(notificationItem: UserNotificationItem) {
        if (notificationItem != null) {
            val fragmentManager = supportFragmentManager
            // A notification arriving while a tagged dialog is shown is held back for retry().
            val isAnyDialogShowing = DialogTags.dialogTags.any { fragmentManager.findFragmentByTag(it) != null }
            pendingNotification = notificationItem
            hasPendingCallback = isAnyDialogShowing
            if (!isAnyDialogShowing) {
                val intent = Intent(this, VPUserNotificationDialogActivity::class.java)
                intent.putExtra("args.user.notification.item", notificationItem)
                // The result arrives under request code 103.
                startActivityForResult(intent, 103)
            }
        }
    }

    final override fun hasNotifications(): Boolean {
        return hasPendingCallback
    }

    final override fun clear() {
        hasPendingCallback = false
    }

    /** Shows the notification that a dialog held back (showNotification), if it is still pending. */
    final override fun retry() {
        if (hasPendingCallback) pendingNotification?.let { showNotification(it) }
    }

    //endregion

    //region Misc

    /**
     * Convenience method to start a SingleFragmentActivity.
     *
     * @param type Actual fragment to start.
     */
    fun startSingleFragment(type: Int) {
        // 1 opens settings and 2 downloads, as used below.
        val intent = Intent(baseContext, VPSingleFragmentActivity::class.java)
        intent.putExtra("intent.extra.fragment.id", type)
        startActivity(intent)
    }

    /**
     * Checks to see if Google Play Services exists on user device.
     *
     * @return true if exists
     */
    val isPlayServicesAvailable: Boolean
        get() = VPChromecastManager.instance.checkPlayServices()

    //endregion

    /**
     * Create the intent to start the VPStartActivity.
     */
    fun createStartIntent(intent: Intent?): Intent {
        val startIntent = Intent(this, VPStartActivity::class.java)
        if (intent != null) {
            // Extras and CLEAR_TOP are copied only when the source has extras; data is always
            // copied, even when null.
            if (intent.extras != null) {
                startIntent.putExtras(intent)
                startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            startIntent.data = intent.data
        }
        return startIntent
    }

    /**
     * Handle case when the profile list is not accessible!
     *
     */
    fun handleProfilesError(intent: Intent?) {
        // The session is cleared and marked logged out before the restart.
        AppLog.logThrowable(Throwable("Error getting the profiles list!"))

        SessionState.clearSession()

        SessionState.loggedOut = true

        // restart the app on error
        startActivity(createStartIntent(intent))
    }

    final override fun onOpenSettings() {
        startSingleFragment(1)
        // Any ErrorFragment is popped after the new activity has been launched.
        popFragmentIfPresent()
    }

    final override fun onOpenDownloads() {
        startSingleFragment(2)
        popFragmentIfPresent()
    }

    /**
     * The error screen's reload button: the failed screen's entry goes (popFragmentIfPresent); a
     * host that shows sections opens that screen again (VPStartActivity).
     */
    override fun onReload() {
        popFragmentIfPresent()
    }

    final override val metrics: OffsetMetrics
        get() = castStateLazy.value

    // A ui dialog interface for setting app permissions
    inner class SettingsDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (which) {
                // Closing only dismisses; the request is not repeated.
                AlertDialog.BUTTON_NEGATIVE -> dialog.dismiss()

                AlertDialog.BUTTON_POSITIVE -> {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package:" scheme opens this app's details screen in system settings.
                    val uri = Uri.parse("package:" + this@CastBaseActivity.packageName)
                    intent.data = uri
                    this@CastBaseActivity.startActivity(intent)
                }
            }
        }
    }
}
