/*
 * Calls the action held in the State each time the lifecycle emits ON_START, reading it at that
 * moment so a replaced lambda applies without re-registering; other events are ignored.
 */
package household

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StartActionObserver(
    private val onStartAction: State<() -> Unit>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_START) {
            onStartAction.value()
        }
    }
}
