/*
 * Serves as a DisposableEffect body. It registers a StartActionObserver on the owner's lifecycle
 * and returns a disposable that removes that same observer, so each registration is paired with
 * its removal.
 */
package household

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val onStartAction: State<() -> Unit>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Passing the State rather than its value lets the observer run whichever action is
        // current at ON_START.
        val observer = StartActionObserver(onStartAction)
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
