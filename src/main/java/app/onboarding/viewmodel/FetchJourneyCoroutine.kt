/*
 * Fetches the post-signup journey through the eligibility use case. An Eligible result is stored
 * in saved state, its steps are registered with the navigation manager, and the stored journey is
 * emitted. Any other result, or any thrown error, posts errorEvent once.
 */
package app.onboarding.viewmodel

import androidx.lifecycle.LiveDataScope
import app.logging2.AppLog
import com.bratebex.network.features.onboarding.model.Journey
import com.bratebex.network.features.onboarding.model.ViewState

suspend fun UserJourneyViewModel.fetchJourney(scope: LiveDataScope<Journey?>) {
    try {
        when (val result = eligibilityUseCase("postsignupflowjourney")) {
            is ViewState.Eligible -> {
                savedStateHandle.set("psf_journey", result.journey)
                savedStateHandle.get<Journey?>("psf_journey")?.steps?.let {
                    // Runs only when the stored journey and its steps are non-null, and assigns
                    // the mapping before mapSteps is called.
                    navigationManager.mapping = fragmentByStep
                    navigationManager.mapSteps(items = it)
                }
                scope.emit(savedStateHandle["psf_journey"])
            }
            else -> errorEvent.postValue(Unit)
        }
    } catch (exception: Throwable) {
        AppLog.error("[PSF] Unexpected error fetching user journey: $exception")
        AppLog.logThrowable(exception)
        errorEvent.postValue(Unit)
    }
}
