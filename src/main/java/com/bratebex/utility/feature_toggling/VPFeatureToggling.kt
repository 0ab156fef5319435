/*
 * Keeps each feature's on/off state in a process-wide map, which updateFlags fills from Firebase
 * Remote Config. isFeatureEnabled reads that map and treats flags never fetched as off. In test
 * mode, a locally stored debug toggle can override that value. init should run first, because the
 * override is skipped while no context is set.
 */
package com.bratebex.utility.feature_toggling

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import app.preferences.Preferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

@Keep
object VPFeatureToggling {

    private var context: Context? = null
    private val featureFlagsMap = mutableMapOf<String, Boolean>()
    /**
     * Starts true, but before init the override is still skipped, because context is null.
     */
    private var testMode = true

    fun init(appContext: Context, testMode: Boolean) {
        context = appContext
        this.testMode = testMode
    }

    fun getAvailableFeatureFlags(): Array<FeatureFlag> {
        return FeatureFlag.values()
    }

    fun updateFlags(firebaseRemoteConfig: FirebaseRemoteConfig) {
        getAvailableFeatureFlags().map { it.key }
            .forEach {
                updateFlag(it, firebaseRemoteConfig.getBoolean(it))
            }
    }

    private fun updateFlag(key: String, value: Boolean) {
        featureFlagsMap[key] = value
    }

    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean {
        var flagActive = false
        if (featureFlagsMap.containsKey(featureFlag.key)) {
            // Only non-null Booleans are ever stored, so this !! cannot fail.
            flagActive = featureFlagsMap[featureFlag.key]!!
        }

        // In test mode a locally stored toggle overrides the remote value
        if (testMode && context != null) {
            flagActive =
                Preferences.getDebugPreferences(context!!).getFeatureToggle(featureFlag.key, flagActive)
        }
        Log.d("isFeatureEnabled", "featureFlag:[$featureFlag], flagActive:[$flagActive]")
        return flagActive
    }
}
