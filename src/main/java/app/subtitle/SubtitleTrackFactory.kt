package app.subtitle

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel

object SubtitleTrackFactory {
    /**
     * Builds a subtitle track from a language code, stripping the "-captions" and
     * "-subtitles" suffixes and marking it as caption or subtitle.
     */
    fun createSubtitleTrack(languageCode: String): ContentMetadataModel.SubtitleTrack {
        // Any occurrence of "-captions" counts, not only a trailing one. Codes without it are
        // subtitles.
        val rules = if(languageCode.contains("-captions"))
            ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION
        else
            ContentMetadataModel.SubtitleTrack.SubtitleRule.SUBTITLE
        // Both suffixes are stripped everywhere, so "en-captions" becomes caption track "en".
        return ContentMetadataModel.SubtitleTrack(languageCode.replace("-captions","").replace("-subtitles",""), setOf(
            rules
        ))
    }

}
