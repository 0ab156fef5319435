package com.bratebex.android.chromecast

import com.bratebex.android.vc2.model.VPPlayable
import com.google.android.gms.cast.framework.CastSession

/**
 * Receives what [VPChromecastManager] learns about the cast session: the session itself, the cast
 * state (a [com.google.android.gms.cast.framework.CastState] value), the playable on the receiver
 * (null when nothing plays), ad breaks and receiver status changes.
 */
interface CastEventListener {
    fun onSessionUpdated(castSession: CastSession?)
    fun onCastStateChanged(castState: Int)
    fun onPlayableUpdated(playable: VPPlayable?)
    fun onAdStateChanged(isPlayingAd: Boolean)
    fun onStatusUpdated()
}
