package household

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Runs [action] each time the screen's lifecycle reaches ON_START (see StartActionObserver), for
 * as long as this stays in composition; a new [key] registers again.
 */
@Composable
fun CallbackEffect(key: Any?, action: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentAction = rememberUpdatedState(action)
    DisposableEffect(lifecycleOwner, key, effect = LifecycleObserverEffect(lifecycleOwner, currentAction))
}
