/*
 * Reads the language-selection feature flag from Firebase Remote Config after fetching and
 * activating the latest values; any exception is logged and the flag is reported as off.
 */
package com.bratebex.network.features.usersettings.usecases

import app.logging2.AppLog
import kotlinx.coroutines.tasks.await
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class GetMultiLanguageFeatureFlagUseCase() {

    suspend operator fun invoke(): Boolean {

        try {
            val rc = FirebaseRemoteConfig.getInstance()

            rc.fetchAndActivate().await()

            return rc.getBoolean("settings_language_selection")

        } catch (e: Exception) {
            AppLog.error("Error when fetching multi language feature flag", e)
            return false
        }
    }

}
