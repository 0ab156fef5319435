/*
 * Carries serializable per-device player settings: deviceFilter maps device keys to configuration
 * names, configurationMap maps names to PlayerConfiguration, and selectForDevice resolves one for
 * the running device.
 */
package app.player8

import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bratebex.android.player.players.StreamingConfiguration")
@StabilityInferred(parameters = 0)
data class StreamingConfiguration(
    val deviceFilter: Map<String, String> = emptyMap(),
    val configurationMap: Map<String, PlayerConfiguration> = mapOf("default" to PlayerConfiguration()),
) {

    // Looks up the most specific filter entry (brand/model/api, then brand/model, then brand)
    // and returns the configuration it points to, falling back to "default".
    fun selectForDevice(): PlayerConfiguration {
        // Lowercasing lets entries match regardless of case, and keys that differ only by case
        // collapse into one entry.
        val filterLowercased = deviceFilter.mapKeys { it.key.lowercase() }

        val brand = Build.BRAND
        val model = Build.MODEL
        val api = Build.VERSION.SDK_INT

        val keysToCheck = listOf(
            "$brand/$model/$api".lowercase(),
            "$brand/$model".lowercase(),
            brand.lowercase(),
        )

        // Example: a filter {"acme/box": "low"} misses on "acme/box/33", then hits on "acme/box",
        // which gives "low".
        val key = keysToCheck.firstNotNullOfOrNull { filterLowercased[it] }
            ?: "default"

        // A name missing from configurationMap falls back to "default", then to a new
        // PlayerConfiguration, so the result is never null.
        return configurationMap[key]
            ?: configurationMap["default"]
            ?: PlayerConfiguration()
    }
}
