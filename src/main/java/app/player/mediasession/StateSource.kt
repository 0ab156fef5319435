package app.player.mediasession

import app.player7.PlayerControls
import kotlinx.coroutines.CoroutineScope

/**
 * The player whose flows are observed, with the coroutine scope the observation runs in.
 */
class StateSource(val scope: CoroutineScope, val source: PlayerControls)
