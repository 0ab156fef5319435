/*
 * Always returns null. It is CastSessionCallback's default session source until a real provider is
 * assigned.
 */
package app.mediasession

import android.support.v4.media.session.MediaSessionCompat

object NullSessionProvider : Function0<MediaSessionCompat?> {
    override fun invoke(): MediaSessionCompat? = null
}
