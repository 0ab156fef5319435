/*
 * Keeps the two OneTrust flags in SharedPreferences in step with Firebase Remote Config. Each call
 * first seeds any missing key with the local default, then fetches the remote values. On success
 * it stores both, refreshes VPFeatureToggling and reports the main flag through the callback.
 */
package com.bratebex.network.usecases

import android.content.SharedPreferences

import com.bratebex.utility.feature_toggling.FeatureFlag
import com.bratebex.utility.feature_toggling.VPFeatureToggling

import prefs.putBoolean

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class GetOneTrustFeatureFlagUseCase(private val preferences: SharedPreferences) {
    val oneTrustFeatureFlag = FeatureFlag.ONE_TRUST_FEATURE
    val oneTrustVendorListFlag = FeatureFlag.ONE_TRUST_VENDOR_LIST

    operator fun invoke(isOneTrustEnabled: (Boolean) -> Unit) {
        setDefaultValueIfKeyNotPresentInPreferences(preferences, oneTrustFeatureFlag)
        setDefaultValueIfKeyNotPresentInPreferences(preferences, oneTrustVendorListFlag)

        val manager: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Only a successful fetch reaches this listener, so on failure or cancellation the
        // callback is never invoked and preferences keep their earlier or seeded values.
        manager.fetchAndActivate().addOnSuccessListener {
            val oneTrustEnabled = manager.getBoolean(oneTrustFeatureFlag.key)
            val oneTrustVendorListEnabled = manager.getBoolean(oneTrustVendorListFlag.key)

            putBoolean(preferences, oneTrustFeatureFlag.key, oneTrustEnabled)
            putBoolean(preferences, oneTrustVendorListFlag.key, oneTrustVendorListEnabled)

            VPFeatureToggling.updateFlags(manager)
            isOneTrustEnabled(oneTrustEnabled)
        }
    }

    private fun setDefaultValueIfKeyNotPresentInPreferences(
        preferences: SharedPreferences,
        flag: FeatureFlag
    ) {
        // An existing key is left untouched, so a value saved by an earlier fetch lasts until the
        // next successful one.
        if (!preferences.contains(flag.key)) {
            putBoolean(
                preferences,
                flag.key,
                VPFeatureToggling.isFeatureEnabled(flag)
            )
        }
    }

}
