/*
 * Always returns null. It is QueueSessionCallback's default session source, so its session steps
 * are skipped.
 */
package app.mediasession

import android.support.v4.media.session.MediaSessionCompat

object NullMediaSessionProvider : Function0<MediaSessionCompat?> {
    override fun invoke(): MediaSessionCompat? = null
}
