/*
 * Always returns null. It is VolumeSessionCallback's default audio manager, so its handlers do
 * nothing.
 */
package app.mediasession

import app.volume.BratebexAudioManager

object NullPlayerProvider : Function0<BratebexAudioManager?> {
    override fun invoke(): BratebexAudioManager? = null
}
