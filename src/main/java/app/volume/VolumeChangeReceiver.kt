/*
 * Pushes live music-stream volume and mute state into the manager's StateFlow when the platform
 * broadcasts a change.
 */
package app.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class VolumeChangeReceiver(private val manager: BratebexAudioManager) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "android.media.VOLUME_CHANGED_ACTION", "android.media.STREAM_MUTE_CHANGED_ACTION" -> {
                // A missing extra or intent becomes Int.MIN_VALUE, which never matches
                // STREAM_MUSIC, so the broadcast is ignored.
                val streamType = intent?.extras?.getInt("android.media.EXTRA_VOLUME_STREAM_TYPE", Int.MIN_VALUE)
                    ?: Int.MIN_VALUE
                if (AudioManager.STREAM_MUSIC == streamType) {
                    // Reads state from AudioManager rather than the broadcast extras. Because
                    // StateFlow skips equal values, an unchanged reading emits nothing.
                    val info = manager.getVolumeInfo()
                    manager.volumeState.value = info
                }
            }
        }
    }
}
