package app.session

import android.app.Application
import app.auth.PushRegistrationUtils
import app.data.holder.ItemsHolder
import app.executor.TrackingFacade
import app.profile5.UserSession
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
        TrackingFacade.getInstance().configure(null)

        TrackingFacade.getInstance().clearSessionTokens()

        VPChromecastManager.getInstance().disconnectOnLogout()

        PushRegistrationUtils.loginPush(application, false, notificationService)

        // The ?. skips destroy when no store is set; the reference is cleared either way.
        FeatureFlagManager.Companion.getStore()?.destroy()
        FeatureFlagManager.Companion.setStore(null)

        // Account store logout runs last, after the tracking, Chromecast, push and feature flag
        // steps.
        accountStore.logout()
    }
}
