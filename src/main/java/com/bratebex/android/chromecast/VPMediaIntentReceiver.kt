/*
 * Turns cast notification forward and rewind actions into seeks on the current CastSession, with
 * rewind negating the step before VPChromecastManager.instance.updatePosition computes the target
 * position.
 */
package com.bratebex.android.chromecast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.MediaIntentReceiver

class VPMediaIntentReceiver : MediaIntentReceiver() {

    override fun onReceiveActionForward(session: Session, actionDuration: Long) {
        if (session is CastSession) {
            seek(session, actionDuration)
        }
    }

    override fun onReceiveActionRewind(session: Session, actionDuration: Long) {
        if (session is CastSession) {
            seek(session, -actionDuration)
        }
    }

    private fun seek(session: CastSession, actionDuration: Long) {
        // A zero step is ignored; the step is narrowed to Int for updatePosition, and the position
        // it returns is widened back to Long for seek.
        if (actionDuration != 0L) {
            session.remoteMediaClient?.seek(
                VPChromecastManager.instance.updatePosition(actionDuration.toInt()).toLong(),
                0
            )
        }
    }
}
