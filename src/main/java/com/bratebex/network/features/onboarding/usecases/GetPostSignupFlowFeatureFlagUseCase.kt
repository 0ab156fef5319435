/*
 * Fetches and activates the latest Remote Config values, then reads the boolean stored under the
 * key passed to the constructor; any error gives false.
 */
package com.bratebex.network.features.onboarding.usecases

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class GetPostSignupFlowFeatureFlagUseCase(private val flag: String) {
    suspend operator fun invoke() : Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // Suspends until fetch and activation finish, so the read below sees the newly
            // activated values.
            remoteConfig.fetchAndActivate().await()
            remoteConfig.getBoolean(flag)
        } catch (e: Exception) {
            Timber.e(e)
            false
        }

    }
}
