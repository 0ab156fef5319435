/*
 * Maps each streaming quality level to the string resource the screen shows as its subtitle.
 */
package settings

import androidx.annotation.StringRes
import app.resources2.StringResources

@StringRes
fun StreamingBitrateQuality.bitrateQualityStringRes(): Int {
    // Because the when is exhaustive, adding a new level will not compile until it gets a string
    // here.
    return when (this) {
        StreamingBitrateQuality.HIGHEST -> StringResources.bitrate_quality_highest
        StreamingBitrateQuality.HIGH -> StringResources.bitrate_quality_high
        StreamingBitrateQuality.MEDIUM -> StringResources.bitrate_quality_medium
        StreamingBitrateQuality.LOW -> StringResources.bitrate_quality_low
    }
}
