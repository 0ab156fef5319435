/*
 * Wraps the platform AudioManager for the music stream. It holds a volume StateFlow that starts
 * from a snapshot taken at construction. VolumeChangeReceiver refreshes that flow from live
 * AudioManager reads, and RequestAudioFocusJob forwards each value to the optional
 * sessionForwarder. It also builds a media audio-focus request that names this object as its
 * listener. Mute changes go straight to AudioManager through adjustVolume.
 */
package app.volume

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import com.bratebex.android.player.players.system.VolumeInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class BratebexAudioManager(val application: Application) :
    AudioManager.OnAudioFocusChangeListener {
    val audioManager =
        application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * The JVM name keeps this property's getter from clashing with the getVolumeInfo() function.
     * The snapshot always has muted false, whatever the stream's real mute state.
     */
    @get:JvmName("getInitialVolumeInfo")
    val volumeInfo =
        VolumeInfoModel(
            muted = false,
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        )
    /**
     * Seeded with the construction snapshot; the receiver later replaces it with live reads.
     */
    val volumeState = MutableStateFlow(volumeInfo)
    /**
     * Null until set; while null, volume values are not forwarded to any media session.
     */
    var sessionForwarder: // link to MediaSession to forward volume events
    VolumeSessionForwarder? = null

    val scope =
        CoroutineScope(Dispatchers.Main)

    /**
     * Requests full focus for media playback on the music stream, with this object receiving focus
     * changes.
     */
    val focusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setFlags(AudioAttributesCompat.FLAG_HW_AV_SYNC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener(this)
        .build()

    /**
     * Reads all three values fresh from AudioManager on each call.
     */
    fun getVolumeInfo(): VolumeInfoModel {
        return VolumeInfoModel(
            muted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC),
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        )
    }

    /**
     * Only the muted flag is used; currentVolume and maxVolume in the argument are ignored.
     */
    fun adjustVolume(volume: VolumeInfoModel, flags: Int) {
        // Compares with true, so a null or false muted value unmutes.
        if (volume.muted == true) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, flags)
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, flags)
        }
    }

    /**
     * Initialized after the other properties, so the receiver gets a fully built manager.
     */
    val volumeReceiver: VolumeChangeReceiver = VolumeChangeReceiver(this)

    /**
     * Empty base type extended by VolumeSessionForwarder.
     */
    abstract class AudioManagerBase

    override fun onAudioFocusChange(focusChange: Int) {
    }
}
