/*
 * Applies mute toggles, session reload and session stop to the audio manager returned by
 * playerProvider. That provider returns null by default, so every handler does nothing until it is
 * assigned. Reload requests audio focus and registers the volume receiver for mute and volume
 * broadcasts. Stop unregisters the receiver and abandons focus, so the two calls pair up around a
 * session.
 */
package app.mediasession

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.AudioManagerCompat
import app.volume.BratebexAudioManager
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toCustomCommandData
import kotlinx.coroutines.launch

class VolumeSessionCallback : MediaSessionCompat.Callback() {

    var playerProvider: () -> BratebexAudioManager? = NullPlayerProvider

    override fun onCustomAction(action: String?, extras: Bundle?) {
        extras?.let {
               when (val command = extras.toCustomCommandData()) {
                   is CustomCommandData.ToggleMute -> {
                       // Both branches store the current volume info with the requested muted flag
                       // in volumeState, then apply it together with the command's volume.
                       when (command.muted) {
                           true -> {
                               playerProvider.invoke()?.let { audio ->
                                   audio.volumeState.value = audio.getVolumeInfo().copy(muted = true)
                                   audio.adjustVolume(audio.volumeState.value, command.volume)
                               }
                           }
                           false -> {
                               playerProvider.invoke()?.let { audio ->
                                   audio.volumeState.value = audio.getVolumeInfo().copy(muted = false)
                                   audio.adjustVolume(audio.volumeState.value, command.volume)
                               }
                           }
                       }
                   }

                   is CustomCommandData.ReloadSession -> {
                       playerProvider.invoke()?.let { audio ->
                           audio.scope.launch {
                               audio.adjustVolume(audio.volumeState.value, 0)
                           }
                           audio.adjustVolume(audio.volumeState.value, 0)
                           AudioManagerCompat.requestAudioFocus(audio.audioManager, audio.focusRequest)
                           val filter = IntentFilter()
                           filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION")
                           filter.addAction("android.media.VOLUME_CHANGED_ACTION")
                           // Registered as not exported, so other apps cannot send to the
                           // receiver, while system broadcasts such as these still arrive.
                           ContextCompat.registerReceiver(
                               audio.application,
                               audio.volumeReceiver,
                               filter,
                               ContextCompat.RECEIVER_NOT_EXPORTED
                           )
                       }
                   }
                   else -> {}
               }
          }
    }

    override fun onStop() {
        playerProvider.invoke()?.let { audio ->
            runCatching { audio.application.unregisterReceiver(audio.volumeReceiver) }

            audio.adjustVolume(audio.volumeInfo, 0)

            // Releases the focus request taken on reload.
            AudioManagerCompat.abandonAudioFocusRequest(audio.audioManager, audio.focusRequest)
        }
    }

}
