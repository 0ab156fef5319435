package app.di.fragment

import settings.BitrateQuality
import settings.BitrateQuality2

/**
 * Same split as QualitySelection: streaming uses BitrateQuality2, download uses BitrateQuality.
 */
sealed class BitrateSelection {
    data class StreamingBitrate(val selectedItem: BitrateQuality2): BitrateSelection()
    data class DownloadBitrate(val selectedItem: BitrateQuality): BitrateSelection()
}
