/*
 * Sends volume changes to a media session as a custom session event that carries the
 * VolumeInfoModel in a bundle.
 */
package app.volume

import android.support.v4.media.session.MediaSessionCompat
import androidx.core.os.bundleOf
import com.bratebex.android.player.players.system.VolumeInfoModel
import household.ClearStateOrSessionAction

class VolumeSessionForwarder(private val sessionHolder: ClearStateOrSessionAction) :
    BratebexAudioManager.AudioManagerBase() {

    /**
     * Casts the holder's target to MediaSessionCompat on each call, so a target of any other type
     * throws ClassCastException here.
     */
    fun onVolumeChanged(volumeInfo: VolumeInfoModel) {
        (sessionHolder.target as MediaSessionCompat).let { session ->
            session.sendSessionEvent(
                "com.bratebex.android.streaming.mediasession.event.volume",
                bundleOf(
                    "com.bratebex.android.streaming.volume.event" to volumeInfo
                ),
            )
        }
    }
}
