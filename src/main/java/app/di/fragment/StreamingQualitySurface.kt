/*
 * Hosts the quality screen in a Surface, passing the current state value and a handler that saves
 * choices through the fragment's view model.
 */
package app.di.fragment

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun StreamingQualitySurface(fragment: StreamingQualityFragment, state: State<StreamingQualityState>) {
    Surface {
        StreamingQualityScreen(
            state = state.value,
            onBitrateSelected = BitrateSelectionHandler(
                fragment.viewModelLazy.value
            )
        )
    }
}
