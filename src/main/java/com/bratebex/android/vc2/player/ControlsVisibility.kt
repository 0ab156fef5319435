/*
 * While the fragment is at least in the given lifecycle state, collects the flag flow into a
 * ControlsVisibilityCollector, cancelling below that state and restarting on return.
 */
package com.bratebex.android.vc2.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectControlsVisibility(
    fragment: PlayerFragment,
    invoke: Lifecycle.State,
    function: Flow<Boolean>
) {
    fragment.repeatOnLifecycle(invoke) {
        function.collect(
            ControlsVisibilityCollector(
                scope = this,
                fragment = fragment
            )
        )
    }
}
