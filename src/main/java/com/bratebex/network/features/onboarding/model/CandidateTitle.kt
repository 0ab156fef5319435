/*
 * Holds a candidate title in which only guid is required, while eidr and score default to null.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep

@Keep
data class CandidateTitle(val eidr: String? = null, val guid: String, val score: Double? = null)
