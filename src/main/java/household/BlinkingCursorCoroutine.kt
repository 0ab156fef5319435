/*
 * Toggles a shared visibility flag in an endless loop, pausing a fixed number of milliseconds
 * between flips.
 */
package household

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Suppress("unused")
object BlinkingCursorCoroutine {
    class BlinkingCursorToggle(private val delayMillis: Long, private val visible: MutableState<Boolean>) {
        suspend fun run() {
            // Runs until the calling coroutine is cancelled.
            while (true) {
                visible.value = !visible.value
                delay(delayMillis)
            }
        }
    }
}
