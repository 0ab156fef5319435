/*
 * Wraps the list of country entries in one object, and @Keep stops code shrinking from renaming or
 * removing it.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class PostSignupFlowCountries(
    val countries: List<PostSignupFlowCountry>
)
