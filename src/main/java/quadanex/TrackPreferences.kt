/*
 * Stores the player's video, audio and subtitle track configurations as JSON strings under three
 * keys of one private SharedPreferences file. Getters decode the stored string or, when the key is
 * absent, return a default; the audio and subtitle defaults use the device language. Savers encode
 * the configuration and commit it synchronously. getContentMetadata reads the audio and subtitle
 * entries and converts them into a ContentMetadataModel. saveSubtitleTrack goes the other way for
 * a single chosen track.
 */
package quadanex

import android.content.Context
import com.bratebex.android.player.core.TrackConfigurationModel.AudioConfiguration
import com.bratebex.android.player.core.TrackConfigurationModel.SubtitleConfiguration
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import media.metadata.toContentSubtitleType
import media.metadata.toPlayerSubtitleType
import net.zalnotia.json.JsonSerializers
import java.util.Locale

/**
 * One serializer is shared by every read and write in this file.
 */
private val json = JsonSerializers.converterSerializer

fun getVideoConfig(context: Context): VideoConfiguration {
    // The elvis return sits inside the argument, so a missing key returns the default directly
    // without calling the decoder. The default bitrate is HD.
    return json.decodeFromString<VideoConfiguration>(
        context.getSharedPreferences(
            "com.bratebex.android.player.repository.preferences",
            Context.MODE_PRIVATE,
        ).getString("com.bratebex.android.player.repository.preferences.video", null)
            ?: return VideoConfiguration(
                VideoConfiguration.Bitrate.HD
            )
    )
}

fun getAudioConfig(context: Context): AudioConfiguration {
    return json.decodeFromString(
        context.getSharedPreferences("com.bratebex.android.player.repository.preferences", Context.MODE_PRIVATE)
            .getString("com.bratebex.android.player.repository.preferences.audio", null)
            ?: return AudioConfiguration(emptyList(), Locale.getDefault().language)
    )
}

fun getSubtitleConfig(context: Context): SubtitleConfiguration {
    return json.decodeFromString(
        context.getSharedPreferences("com.bratebex.android.player.repository.preferences", Context.MODE_PRIVATE)
            .getString("com.bratebex.android.player.repository.preferences.subtitles", null)
            ?: return SubtitleConfiguration(emptyList(), emptySet(), Locale.getDefault().language, false)
    )
}

fun saveAudioConfig(context: Context, audioConfig: AudioConfiguration) {
    context.getSharedPreferences("com.bratebex.android.player.repository.preferences", Context.MODE_PRIVATE)
        .edit()
        .putString(
            "com.bratebex.android.player.repository.preferences.audio",
            json.encodeToString(audioConfig)
        ).commit()
}

fun saveSubtitleConfig(context: Context, subtitleConfig: SubtitleConfiguration) {
    context.getSharedPreferences("com.bratebex.android.player.repository.preferences", Context.MODE_PRIVATE)
        .edit()
        .putString(
            "com.bratebex.android.player.repository.preferences.subtitles",
            json.encodeToString(subtitleConfig)
        ).commit()
}

/**
 * A null track saves enabled = false with a null language and null rules. The whole stored
 * subtitle entry is replaced, not merged with what was saved before.
 */
fun saveSubtitleTrack(context: Context, track: ContentMetadataModel.SubtitleTrack?) {
    val enabled = track != null
    val languageCode = track?.languageCode
    val rules = track?.rules?.map { it.toPlayerSubtitleType() }?.toSet()
    saveSubtitleConfig(context, SubtitleConfiguration(rules = rules, languageCode = languageCode, enabled = enabled))
}

fun getContentMetadata(context: Context): ContentMetadataModel {
    val subConfig = getSubtitleConfig(context)
    val audioConfig = getAudioConfig(context)
    val audioTracks = audioConfig.availableLanguage.map { ContentMetadataModel.AudioTrack(it) }
    val subtitleTrack =
        if (subConfig.enabled == true) ContentMetadataModel.SubtitleTrack(
            languageCode = subConfig.languageCode ?: Locale.getDefault().language,
            rules = subConfig.rules?.map { it.toContentSubtitleType() }?.toSet()
                ?: setOf(ContentMetadataModel.SubtitleTrack.SubtitleRule.SUBTITLE)
        ) else null
    return ContentMetadataModel(
        subtitleList = subConfig.availableLanguages.map {
            ContentMetadataModel.SubtitleTrack(
                it.languageCode,
                it.rules.map { r -> r.toContentSubtitleType() }.toSet()
            )
        },
        audioList = audioTracks,
        currentAudioLanguage = audioConfig.languageCode ?: Locale.getDefault().language,
        currentSubtitleLanguage = subtitleTrack,
    )
}
