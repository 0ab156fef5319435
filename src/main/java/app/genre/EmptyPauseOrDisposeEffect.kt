/*
 * A lifecycle pause-or-dispose effect result whose effect runs no code.
 */
package app.genre

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class EmptyPauseOrDisposeEffect : LifecyclePauseOrDisposeEffectResult {
  override fun runPauseOrOnDisposeEffect() {

  }
}
