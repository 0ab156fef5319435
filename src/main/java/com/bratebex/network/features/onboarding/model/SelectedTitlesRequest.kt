/*
 * Carries country, profile and device identifiers plus the candidate and selected title lists as
 * plain strings.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class SelectedTitlesRequest(
    val countryCode: String,
    val profileId: String,
    val deviceKey: String,
    val candidateTitles: List<String>,
    val selectedTitles: List<String>
)
