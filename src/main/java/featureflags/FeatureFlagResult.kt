/*
 * Holds one flag evaluation: the variant, an optional config string and a JSON instance.
 */
package featureflags

import kotlinx.serialization.json.Json

data class FeatureFlagResult(
    val variant: String,
    val config: String?,
    val json: Json
)
