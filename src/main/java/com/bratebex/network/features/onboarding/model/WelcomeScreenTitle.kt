package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The title behind the first onboarding screen.
 */
@Serializable
@Keep
data class WelcomeScreenTitle(
    val guid: String? = null,
    val content: Content,
)
