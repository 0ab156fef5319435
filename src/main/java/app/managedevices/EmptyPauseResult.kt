/*
 * A pause-or-dispose result that does nothing when the lifecycle pauses or disposes.
 */
package app.managedevices

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class EmptyPauseResult : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }
}
