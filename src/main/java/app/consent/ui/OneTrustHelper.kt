/*
 * Registers the two consent broadcast receivers against an activity and unregisters them, opens
 * the consent SDK's setup and preference screens, and passes the performance consent on to the
 * feature flags. The register and unregister calls share their state through ConsentManager. Its
 * callback and consentUpdateReceiver slots hold the live receivers, and a non-null slot both
 * blocks a second registration and marks what unregisterReceivers must release. registerReceivers
 * also installs a ConsentChangeHandler as ConsentManager.consentPreferences, and
 * unregisterReceivers clears it, so the two are meant to be called as a pair over an activity's
 * life.
 */
package app.consent.ui

import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.callback.CategoryReceiver
import app.callback.Consent
import app.callback.ConsentManager
import app.callback.ConsentUpdateReceiver
import app.callback.PerformanceConsent
import app.logging2.AppLog
import featureflags.FeatureFlagManager

/*
 * Object to register/unregister the OneTrust receivers and show the OneTrust UI.
 */
object OneTrustHelper {
  var sdkEnabled = true
  var uiEnabled = true

  /**
   * No receiver is registered until ConsentManager.isInitialized is true. Each slot is checked for
   * null first, so calling this again while a receiver is still held leaves that receiver alone.
   */
  fun registerReceivers(activity: FragmentActivity) {
    if (ConsentManager.isInitialized) {
      val filter = IntentFilter("C0001").apply {
        addAction("C0002")
        addAction("C0003")
        addAction("C0004")
      }

      if (ConsentManager.callback == null) {
        val oneTrustCategoryReceiver = CategoryReceiver()
        // The slot is filled before registering, so it stays set even if registration throws, and
        // later calls skip it until unregisterReceivers clears it.
        ConsentManager.callback = oneTrustCategoryReceiver
        try {
          ContextCompat.registerReceiver(activity, oneTrustCategoryReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
          // Only IllegalArgumentException is logged; any other exception is caught and dropped
          // without a log line.
          when (e) {
            is IllegalArgumentException ->
              AppLog.error("OneTrustCategoryReceiver is already registered:", e)
          }
        }
      }

      // unregisterReceivers checks this same flag, so both calls must see the same isGdprRegion
      // value for this receiver to be released.
      if(ConsentManager.isGdprRegion) {
        val filterConsentChanged = IntentFilter("OTConsentUpdated")

        if (ConsentManager.consentUpdateReceiver == null) {
          val oneTrustConsentChangedReceiver = ConsentUpdateReceiver()
          ConsentManager.consentUpdateReceiver = oneTrustConsentChangedReceiver
          try {
            ContextCompat.registerReceiver(activity,oneTrustConsentChangedReceiver, filterConsentChanged, ContextCompat.RECEIVER_NOT_EXPORTED)
          } catch (e: Exception) {
            when (e) {
              is IllegalArgumentException ->
                AppLog.error("OneTrustConsentChangedReceiver is already registered:", e)
            }
          }
        }
      }
    }
    // This runs whether or not ConsentManager is initialized, so every call installs a new
    // handler.
    ConsentManager.consentPreferences = ConsentChangeHandler()

  }

  /**
   * Does nothing until ConsentManager.isInitialized is true.
   */
  fun setupUi(activity: FragmentActivity) {
    if (ConsentManager.isInitialized) {
      val oneTrustSDK = ConsentManager.oneTrustSDK
      when (activity) {
        is AppCompatActivity -> oneTrustSDK.setupUI(activity, 0)
        else -> oneTrustSDK.setupUI(activity, 0)
      }
    }
  }

  /**
   * Does nothing until ConsentManager.isInitialized is true; otherwise the SDK's preference screen
   * opens over the given activity.
   */
  fun showPreferenceCenter(activity: FragmentActivity) {
    if (ConsentManager.isInitialized) {
      val oneTrustSDK = ConsentManager.oneTrustSDK
      when (activity) {
        is AppCompatActivity -> oneTrustSDK.showPreferenceCenterUI(activity)
        else -> oneTrustSDK.showPreferenceCenterUI(activity)
      }
    }
  }

  /**
   * Each held receiver is unregistered from the activity, and its slot is then set to null even
   * when unregistering throws, so the next registerReceivers creates and registers a fresh one.
   */
  fun unregisterReceivers(activity: FragmentActivity) {
    ConsentManager.callback?.let {
      try {
        activity.unregisterReceiver(it)
      } catch (e: Exception) {
        when (e) {
          is IllegalArgumentException ->
            AppLog.error("Tried to unregister OneTrustCategoryReceiver when it was not registered:", e)
        }
      }
      ConsentManager.callback = null
    }

    // This is the same region check as registration; if the flag is false here, a consent-updated
    // receiver held from an earlier call stays in its slot.
    if(ConsentManager.isGdprRegion) {
      ConsentManager.consentUpdateReceiver?.let {
        try {
          activity.unregisterReceiver(it)
        } catch (e: Exception) {
          when (e) {
            is IllegalArgumentException ->
              AppLog.error("Tried to unregister OneTrustConsentChangedReceiver when it was not registered:", e)
          }
        }
        ConsentManager.consentUpdateReceiver = null
      }
    }
    // Cleared without any condition, matching the unconditional set in registerReceivers.
    ConsentManager.consentPreferences = null
  }

  /**
   * Only the first PerformanceConsent in the list is used, and its isConsentGiven value goes to
   * FeatureFlagManager. If the list is empty or has no PerformanceConsent, nothing is set and the
   * previous flag consent stays.
   */
  fun applyConsent(consentList: List<Consent>) {
    consentList.firstOrNull { it is PerformanceConsent }?.let {
      val enabled = it.isConsentGiven()
      FeatureFlagManager.setConsent(enabled)
    }
  }
}
