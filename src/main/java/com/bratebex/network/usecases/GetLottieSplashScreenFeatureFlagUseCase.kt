/*
 * Fetches and activates Firebase Remote Config, then suspends until the task settles and returns
 * the Lottie splash-screen flag.
 */
package com.bratebex.network.usecases

import com.bratebex.utility.feature_toggling.FeatureFlag

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

import com.google.android.gms.tasks.TaskExecutors

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetLottieSplashScreenFeatureFlagUseCase {

    suspend operator fun invoke(): Boolean = suspendCoroutine { continuation ->

        val manager = Firebase.remoteConfig

        manager.fetchAndActivate().addOnSuccessListener {
            continuation.resume(manager.getBoolean(FeatureFlag.LOTTIE_SPLASH_SCREEN.key))
        }.apply {
            // Cancellation and failure each resume with an exception, so the caller sees a thrown
            // error, and since the task settles only one way, the continuation resumes once.
            addOnCanceledListener(TaskExecutors.MAIN_THREAD) {
                continuation.resumeWithException(IllegalStateException("Cancelled"))
            }
            addOnFailureListener { exception -> continuation.resumeWithException(exception) }
        }
    }
}
