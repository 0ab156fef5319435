package app.di

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.core.os.bundleOf
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toBundle
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import media.metadata.toPlayerSubtitleType
import kotlinx.serialization.json.Json

/** Wrapper around the [MediaControllerCompat] transport controls. */
class MediaControllerSender {

    /** Supplies the current media controller, if any. */
    lateinit var controllerProvider: () -> MediaControllerCompat?

    /** Supplies the callback that writes the session's state into the screen's PlayerState. */
    var stateCallbackProvider: () -> MediaControllerCompat.Callback? = { null }

    val transportControls: MediaControllerCompat.TransportControls?
        get() = controllerProvider()?.transportControls

    /**
     * Player state refresh for a screen that starts using the session: hands the session's current
     * playback state, metadata and audio info to the state callback once, so the screen starts from
     * what the session holds now (a session shared by the activity may already be playing) instead
     * of waiting for the next change.
     */
    fun startObserving() {
        val controller = controllerProvider() ?: return
        val callback = stateCallbackProvider() ?: return
        callback.onPlaybackStateChanged(controller.playbackState)
        callback.onMetadataChanged(controller.metadata)
        callback.onAudioInfoChanged(controller.playbackInfo)
    }

    /**
     * Sets the given item as the playback queue and prepares it.
     */
    fun setPlaylist(playlistMediaItem: PlaylistMediaItem) {
        // The whole item is also serialized into the extras, alongside the individual fields
        // passed here.
        val description = toMediaDescriptionCompat(
            playlistMediaItem,
            playlistMediaItem.mediaId,
            playlistMediaItem.contentUrl,
            playlistMediaItem.metadata?.title,
            playlistMediaItem.metadata?.subtitle,
            playlistMediaItem.metadata?.description
        )
        // Each call here is a no-op when controllerProvider returns null; controllerProvider must
        // be assigned first, or lateinit access throws.
        transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.set_queue",
            (CustomCommandData.SetPlayListCommand(listOf(description))).toBundle()
        )
        // transportControls is read again here, so the queue is sent before the prepare request
        // for the same mediaId.
        transportControls?.prepareFromMediaId(playlistMediaItem.mediaId, null)
    }

    /**
     * Starts or resumes playback
     */
    fun play() {
        transportControls?.play()
    }

    /**
     * Pauses the playing media
     */
    fun pause() {
        transportControls?.pause()
    }

    /**
     * Changes the player aspect ratio setting
     */
    fun setAspectRatio(aspectRatio: AspectRatio) {
        transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.aspect_ratio",
            (CustomCommandData.SetAspectRatio(aspectRatio)).toBundle()
        )
    }

    /**
     * Seeks to the given position.
     */
    fun seekTo(position: Long) {
        transportControls?.seekTo(position)
    }

    /**
     * Starts the current item over from its default position: the session's player resets on a
     * negative seek (see PlayerSessionCallback.onSeekTo).
     */
    fun reset() {
        transportControls?.seekTo(-1)
    }

    /**
     * Mutes sound.
     */
    fun mute() {
        // Mute and unmute send the same toggle_mute command and differ only in the boolean target
        // state.
        transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.toggle_mute",
            (CustomCommandData.ToggleMute(true, 0)).toBundle()
        )
    }

    /**
     * Unmutes sound.
     */
    fun unmute() {
        transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.toggle_mute",
            (CustomCommandData.ToggleMute(false, 0)).toBundle()
        )
    }

    /**
     * Sets the media subtitle language.
     */
    fun setSubtitleLanguage(track: ContentMetadataModel.SubtitleTrack) {
        // toSet drops duplicates when several rules map to the same player subtitle type.
        val data = track.rules.map { subtitleType ->
            subtitleType.toPlayerSubtitleType()
        }.toSet()
        transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.set_subtitle_language",
            (
                CustomCommandData.SubtitleCommandData(
                    rules = data,
                    language = track.languageCode,
                    enabled = true
                )
            ).toBundle()
        )
    }

    /**
     * mediaId and contentUrl come from the same item that is serialized into the extras, so they
     * stay consistent.
     */
    private fun toMediaDescriptionCompat(
        playlistMediaItem: PlaylistMediaItem,
        mediaId: String?,
        contentUrl: Uri?,
        title: String?,
        subtitle: String?,
        description: String?
    ): MediaDescriptionCompat {
        val mediaDescriptionBundle = bundleOf(
            "com.bratebex.android.streaming.mediadescription.extras" to Json.encodeToString(
                PlaylistMediaItem.serializer(), playlistMediaItem
            )
        )

        // Argument order is mediaId, title, subtitle, description, icon bitmap, icon URI, extras,
        // media URI; both icon slots are null.
        return MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setIconBitmap(null)
            .setIconUri(null)
            .setExtras(mediaDescriptionBundle)
            .setMediaUri(contentUrl)
            .build()
    }
}
