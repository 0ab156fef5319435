/*
 * Tags a selected quality as Streaming, holding a StreamingBitrateQuality, or Download, holding a
 * BitrateQuality.
 */
package app.di.fragment

import settings.BitrateQuality
import settings.StreamingBitrateQuality as BitrateQuality2

sealed class QualitySelection() {
    data class Streaming(val selected: BitrateQuality2): QualitySelection()
    data class Download(val selected: BitrateQuality): QualitySelection()
}
