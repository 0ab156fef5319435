/*
 * Two bitrate quality levels, each mapped to the string resource that labels it.
 */
package settings

import androidx.annotation.StringRes
import app.resources2.StringResources

enum class BitrateQuality {
    HIGH,
    STANDARD
}

@StringRes
fun BitrateQuality.toStringRes(): Int {
    // Exhaustive when, so a new constant won't compile until mapped.
    return when (this) {
        BitrateQuality.HIGH -> StringResources.bitrate_quality_high
        BitrateQuality.STANDARD -> StringResources.bitrate_quality_standard
    }
}
