package com.bratebex.network.features.onboarding.usecases

import com.bratebex.network.features.onboarding.data.UserJourneyRepository
import com.bratebex.network.features.onboarding.model.ViewState
import network.NetworkResult

/**
 * A journey is shown when the user takes part in it and it is not completed yet; a failed request
 * or any other answer gives Disabled.
 */
class GetUserJourneyEligibilityUseCase(
    private val userJourneyRepository: UserJourneyRepository,
) {
    suspend operator fun invoke(journeyId: String): ViewState {
        val result = userJourneyRepository.getUserJourney(listOf(journeyId))
        val userJourney = (result as? NetworkResult.Success)?.data?.journeys?.firstOrNull { it.journeyId == journeyId }
        val journey = userJourney?.journey
        return if (userJourney?.isJourneyParticipant == true && journey != null && !journey.completed) {
            ViewState.Eligible(journey)
        } else {
            ViewState.Disabled
        }
    }
}
