/*
 * A selected bitrate is either Streaming or Download, so a when over it needs just these two
 * cases.
 */
package app.di.fragment

import settings.BitrateQuality
import settings.StreamingBitrateQuality as BitrateQuality2

sealed class BitrateSelection {
    data class Streaming(val selected: BitrateQuality2): BitrateSelection()
    data class Download(val selected: BitrateQuality): BitrateSelection()
}
