/*
 * Moves a journey forward by sending a NEXT action for its current step to the user journey
 * repository, then returns the updated journey from a successful response, or null.
 */
package com.bratebex.network.features.tooltipjourney

import network.NetworkResult
import com.bratebex.network.features.onboarding.data.UserJourneyRepository
import com.bratebex.network.features.onboarding.model.Action
import com.bratebex.network.features.onboarding.model.Journey
import com.bratebex.network.features.onboarding.model.UserJourneyProgressResponse

class UpdateMyListTooltipUserJourneyUseCase constructor(
    private val userJourneyRepository: UserJourneyRepository,
) {

    suspend operator fun invoke(journey: Journey): Journey? {
        // A journey without a current step returns null before any repository call is made.
        val response =
            userJourneyRepository.updateUserJourney(
                journey.currentStep?.stepId ?: return null,
                Action.NEXT,
                journey.journeyId
            )

        // A failed result, null data, or data that is not a UserJourneyProgressResponse all give
        // null.
        return (response as? NetworkResult.Success)?.data?.let { progressResponse ->
            (progressResponse as? UserJourneyProgressResponse)?.journey?.journey
        }
    }
}
