package app.session

import android.app.Application
import app.auth.FirebaseMessagingUtils
import app.data.holder.ItemsHolder
import app.executor.TrackingFacade
import app.profile5.UserSession
import app.tracking.VPTrackingEngine
import com.bratebex.android.chromecast.VPChromecastManager
import featureflags.FeatureFlagManager

/**
 * Handles the side effects of a user logout: resets tracking, disconnects Chromecast,
 * updates the push registration, destroys the feature flag store and logs out the account store.
 */
class LogoutHandler(
    private val application: Application,
    private val flagManager: FeatureFlagManager,
    private val accountStore: UserSession,
    private val notificationService: ItemsHolder
) {

    fun logout() {
        TrackingFacade.trackingEngine.configure(null)

        // The engine-wide logged-in state ends, which also drops the logged-in consent category.
        VPTrackingEngine.loggedIn = false
        TrackingFacade.trackingEngine.updateLoginConsent()

        VPChromecastManager.instance.disconnectOnLogout()

        FirebaseMessagingUtils.registerDeviceForCloudMessage(application, false, notificationService)

        // The ?. skips destroy when no store is set; the reference is cleared either way.
        FeatureFlagManager.store?.destroy()
        FeatureFlagManager.store = null

        // Account store logout runs last, after the tracking, Chromecast, push and feature flag
        // steps.
        accountStore.logout()
    }
}
