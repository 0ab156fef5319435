/*
 * Pairs a step id with the Action to apply to that step.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class UserJourneyProgressRequest(
    val stepId: String,
    val action: Action
)
