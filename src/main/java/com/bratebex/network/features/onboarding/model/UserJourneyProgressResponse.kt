/*
 * Pairs a status string with the JourneyResponse returned alongside it.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class UserJourneyProgressResponse(
    val status: String,
    val journey: JourneyResponse
)
