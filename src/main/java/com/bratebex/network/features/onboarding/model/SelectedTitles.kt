/*
 * Serializable record of the titles a profile picked beside the candidates it was offered, tagged
 * with country and device.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SelectedTitles(
    val countryCode: String,
    val profileId: String,
    val deviceKey: String,
    val candidateTitles: List<String>,
    val selectedTitles: List<String>,
)
