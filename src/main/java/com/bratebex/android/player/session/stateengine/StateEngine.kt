package com.bratebex.android.player.session.stateengine

import app.player.mediasession.StateSource

/**
 * Holds the player being observed and its latest playback state; SessionObserver writes both.
 */
class StateEngine {
    var stateSource: StateSource? = null
    var state: PlaybackStateModel.State = PlaybackStateModel.State.None

    /** The player screen has seen playback reach Ready. */
    fun markReady() {
        state = PlaybackStateModel.State.Ready
    }
}
