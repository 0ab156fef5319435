package featureflags

import sn.w_2

/**
 * Outcome of one flag evaluation: the variant name and an optional config.
 */
data class FeatureFlagResult(
    val variant: String,
    val config: String?,
    val json: w_2
)
