/*
 * Pairs one country string with a single boolean value.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class PostSignupFlowCountry(
    val country: String,
    val value: Boolean
)
