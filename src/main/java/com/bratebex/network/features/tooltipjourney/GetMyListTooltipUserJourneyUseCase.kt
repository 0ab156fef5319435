/*
 * Returns the my-list tooltip journey only when the caller's feature flag is on and the
 * eligibility use case reports the user as eligible; otherwise it returns null.
 */
package com.bratebex.network.features.tooltipjourney

import com.bratebex.featureflags.flags.RemoteConfig as FeatureFlag
import featureflags.FeatureFlagManager
import com.bratebex.network.features.onboarding.model.Journey
import com.bratebex.network.features.onboarding.model.ViewState
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase

class GetMyListTooltipUserJourneyUseCase constructor(
    private val getUserJourneyEligibility: GetUserJourneyEligibilityUseCase,
    private val flagManager: FeatureFlagManager
) {

    private fun isFlagOnFor(myListTooltipJourney: FeatureFlag) =
        flagManager.isEnabled(myListTooltipJourney)


    suspend operator fun invoke(flag: FeatureFlag): Journey? {
        // The flag is checked first, so no eligibility call is made while the flag is off.
        if (!isFlagOnFor(flag)) return null

        // The journey id is fixed whatever flag is passed in, and any ViewState other than
        // Eligible yields null.
        return (getUserJourneyEligibility(MY_LIST_TOOL_TIP_JOURNEY_ID) as? ViewState.Eligible)?.journey
    }
}

const val MY_LIST_TOOL_TIP_JOURNEY_ID = "mylisttooltipjourney"
