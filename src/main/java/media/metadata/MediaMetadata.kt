/*
 * Converts ContentMetadataModel to and from MediaMetadataCompat so content metadata can travel
 * with media session metadata. Simple values go under standard metadata keys or as plain strings.
 * Lists and nested objects are stored as JSON strings under custom keys, using one shared
 * serializer for both directions. The reader treats absent keys as empty strings. Subtitle rules
 * are also mapped to and from the player's TrackRule.
 */
package media.metadata

import android.support.v4.media.MediaMetadataCompat
import com.bratebex.android.player.core.TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import kotlinx.serialization.builtins.ListSerializer
import net.zalnotia.json.JsonSerializers

private val json = JsonSerializers.converterSerializer

internal fun ContentMetadataModel.toMediaMetadata(): MediaMetadataCompat {
    val metadataBuilder = MediaMetadataCompat.Builder()
    // A null duration is written as -1. On reading, any value of 0 or below becomes null, so an
    // unknown duration comes back as null.
    metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration ?: -1L)
    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
    metadataBuilder.putString(
        "com.bratebex.player.metadata.SUBTITLE_LIST",
        json.encodeToString(
            ListSerializer(ContentMetadataModel.SubtitleTrack.serializer()),
            subtitleList
        )
    )
    // Only the current subtitle's language code is stored here, for display. The full track is
    // written under SUBTITLE below, and only when it is non-null, so a missing SUBTITLE key
    // decodes as no current subtitle.
    metadataBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
        currentSubtitleLanguage?.languageCode.orEmpty()
    )
    metadataBuilder.putString("com.bratebex.player.metadata.DISPLAY_AUDIO", currentAudioLanguage)
    metadataBuilder.putString(
        "com.bratebex.player.metadata.AUDIO_LIST",
        json.encodeToString(ListSerializer(ContentMetadataModel.AudioTrack.serializer()), audioList)
    )
    // Stored as the text "true" or "false", which are the two values the reader matches.
    metadataBuilder.putString("com.bratebex.player.metadata.IS_LIVE", isLive.toString())
    metadataBuilder.putString(
        "com.bratebex.player.metadata.AD_BREAKS",
        json.encodeToString(ListSerializer(ContentMetadataModel.AdBreak.serializer()), adBreaks)
    )
    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
    currentSubtitleLanguage?.let {
        metadataBuilder.putString(
            "com.bratebex.player.metadata.SUBTITLE",
            json.encodeToString(ContentMetadataModel.SubtitleTrack.serializer(), it)
        )
    }
    thumbnails?.let {
        metadataBuilder.putString(
            "com.bratebex.player.metadata.THUMBNAILS",
            json.encodeToString(ContentMetadataModel.Thumbnails.serializer(), it)
        )
    }
    return metadataBuilder.build()
}

internal fun MediaMetadataCompat.fromMediaMetadata(): ContentMetadataModel? {
    val mediaId = getStringOrEmpty(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    // An empty or missing media id, or one that parses to -1, means there is no content, so null
    // is returned before any JSON is parsed.
    if (mediaId.isEmpty() || mediaId.toLongOrNull() == -1L) {
        return null
    }

    val duration = bundle.getLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L).takeIf { it > 0 }

    val adBreaks = json.decodeFromString(
        ListSerializer(ContentMetadataModel.AdBreak.serializer()),
        getStringOrEmpty("com.bratebex.player.metadata.AD_BREAKS")
    )

    val currentSubtitleLanguage = getStringOrEmpty("com.bratebex.player.metadata.SUBTITLE").takeIf { it.isNotEmpty() }
        ?.let {
            json.decodeFromString(
                ContentMetadataModel.SubtitleTrack.serializer(),
                it
            )
        }

    val subtitleList = getStringOrEmpty("com.bratebex.player.metadata.SUBTITLE_LIST").takeIf { it.isNotEmpty() }
        ?.let {
            json.decodeFromString(
                ListSerializer(ContentMetadataModel.SubtitleTrack.serializer()),
                it
            )
        }
        ?: emptyList()

    val audioList = getStringOrEmpty("com.bratebex.player.metadata.AUDIO_LIST").takeIf { it.isNotEmpty() }
        ?.let {
            json.decodeFromString(
                ListSerializer(ContentMetadataModel.AudioTrack.serializer()),
                it
            )
        }
        ?: emptyList()

    val title = getStringOrEmpty(MediaMetadataCompat.METADATA_KEY_TITLE)

    val thumbnails = getStringOrEmpty("com.bratebex.player.metadata.THUMBNAILS").takeIf { it.isNotEmpty() }
        ?.let {
            json.decodeFromString(
                ContentMetadataModel.Thumbnails.serializer(),
                it
            )
        }

    // Any value other than "true", including a missing key, decodes as false.
    val isLive = when (getStringOrEmpty("com.bratebex.player.metadata.IS_LIVE")) {
        "true" -> true
        "false" -> false
        else -> false
    }

    // A missing DISPLAY_AUDIO key yields an empty string, not null.
    val displayAudioLanguage = getStringOrEmpty("com.bratebex.player.metadata.DISPLAY_AUDIO")
    return ContentMetadataModel(
        duration = duration,
        subtitleList = subtitleList,
        audioList = audioList,
        adBreaks = adBreaks,
        currentAudioLanguage = displayAudioLanguage,
        currentSubtitleLanguage = currentSubtitleLanguage,
        thumbnails = thumbnails,
        title = title,
        mediaId = mediaId,
        isLive = isLive
    )
}

/**
 * Reads the value as a CharSequence and converts it to a String. A key that is present but holds
 * null fails the non-null assertion.
 */
private fun MediaMetadataCompat.getStringOrEmpty(key: String): String =
    if (bundle.containsKey(key)) {
        bundle.getCharSequence(key)?.toString()!!
    } else {
        ""
    }

fun ContentMetadataModel.SubtitleTrack.SubtitleRule.toPlayerSubtitleType(): TrackRule =
    when (this) {
        ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION -> TrackRule.CLOSED_CAPTION
        ContentMetadataModel.SubtitleTrack.SubtitleRule.SUBTITLE -> TrackRule.SUBTITLE
    }

/**
 * TrackRule values other than SUBTITLE and CLOSED_CAPTION fall back to SUBTITLE, so a round trip
 * can change the rule.
 */
fun TrackRule.toContentSubtitleType(): ContentMetadataModel.SubtitleTrack.SubtitleRule =
    when (this) {
        TrackRule.SUBTITLE -> ContentMetadataModel.SubtitleTrack.SubtitleRule.SUBTITLE
        TrackRule.CLOSED_CAPTION -> ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION
        else -> ContentMetadataModel.SubtitleTrack.SubtitleRule.SUBTITLE
    }
