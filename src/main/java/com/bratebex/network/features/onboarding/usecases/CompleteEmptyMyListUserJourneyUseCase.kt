/*
 * Moves the empty-list journey past its empty-block step by sending a NEXT action through the
 * repository, but only while the manager flags that step as pending, then clears the flag.
 */
package com.bratebex.network.features.onboarding.usecases

import com.bratebex.android.core.userjourney.UserJourneyManager
import com.bratebex.network.features.onboarding.data.UserJourneyRepository
import com.bratebex.network.features.onboarding.model.Action

class CompleteEmptyMyListUserJourneyUseCase(
    private val userJourneyRepository: UserJourneyRepository,
) {

    suspend operator fun invoke() {
        if (UserJourneyManager.isEmptyListPending().not()) {
            return
        }
        userJourneyRepository.updateUserJourney(
            EMPTY_MY_LIST_BLOCK_STEP_ID,
            Action.NEXT,
            EMPTY_BLOCK_JOURNEY_ID
        )
        // Cleared only after the update returns, so if the update throws, the flag stays set and a
        // later call retries.
        UserJourneyManager.setEmptyListPending(false)
    }
}

const val EMPTY_BLOCK_JOURNEY_ID = "emptylistjourney"
const val EMPTY_MY_LIST_BLOCK_STEP_ID = "emptyBlock"
