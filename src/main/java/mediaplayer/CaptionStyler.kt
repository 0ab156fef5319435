/*
 * Styles a SubtitleView from the system captioning state: the user's own caption style when
 * captioning is enabled, otherwise default styling with a replaced background.
 */
package mediaplayer

import androidx.core.content.ContextCompat
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView

import app.player7.SeekBarResources

fun applyCaptionStyle(subtitleView: SubtitleView, enabled: Boolean) {
    if (enabled) {
        subtitleView.setUserDefaultStyle()
    } else {
        // Copies every field of CaptionStyleCompat.DEFAULT except the background, which comes from
        // the SeekBarResources.subtitle_background color resource.
        subtitleView.setStyle(
            CaptionStyleCompat.DEFAULT.let {
                CaptionStyleCompat(
                    it.foregroundColor,
                    ContextCompat.getColor(subtitleView.context, SeekBarResources.subtitle_background),
                    it.windowColor,
                    it.edgeType,
                    it.edgeColor,
                    it.typeface
                )
            }
        )
    }
    subtitleView.setUserDefaultTextSize()
}
