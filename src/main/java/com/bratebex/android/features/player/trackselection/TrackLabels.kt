package com.bratebex.android.features.player.trackselection

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import java.util.Locale

/**
 * A language code as its name in the device language, upper-cased first ("en" gives "English").
 */
internal fun languageName(languageCode: String): String =
    Locale(languageCode).displayLanguage.replaceFirstChar { it.uppercase() }

/** The subtitle track's language, as shown in the track choice. */
fun ContentMetadataModel.SubtitleTrack.displayName(): String = languageName(languageCode)

/** The icon of this kind of subtitles ("SDH" for captions); -1 when it has none. */
fun ContentMetadataModel.SubtitleTrack.SubtitleRule.iconResId(): Int = iconId

/** The name of this kind of subtitles ("SDH" for captions, empty for plain subtitles). */
fun ContentMetadataModel.SubtitleTrack.SubtitleRule.typeName(): String = description

/** The selected audio language as shown in the track choice; empty when none is selected. */
fun ContentMetadataModel.audioTrackSummary(): String =
    currentAudioLanguage.takeIf { it.isNotEmpty() }?.let(::languageName).orEmpty()
