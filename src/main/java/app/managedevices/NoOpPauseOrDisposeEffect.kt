/*
 * Lifecycle pause-or-dispose result whose cleanup callback performs no work.
 */
package app.managedevices

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class NoOpPauseOrDisposeEffect : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }
}
