/*
 * Lifecycle effect result that does nothing on pause or disposal.
 */
package app.managedevices

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class NoOpPauseOrDispose : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() = Unit
}
