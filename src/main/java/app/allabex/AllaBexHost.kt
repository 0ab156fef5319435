/*
 * Collects the view model's UI state only while the lifecycle is at least STARTED, and shows the
 * themed content inside an AnimatedVisibility.
 */
package app.allabex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bratebex.android.vc2.player.allabex.AllaBexFragment

@Composable
fun AllaBexHost(fragment: AllaBexFragment) {
    val state = fragment.viewModel.value.uiState.collectAsStateWithLifecycle()
    // Post-play animates in and out whenever showAllaBex changes.
    AnimatedVisibility(
        visible = state.value.showAllaBex,
    ) {
        // The State object itself is passed down, so children read its latest value on
        // recomposition.
        AllaBexVisibilityContent(
            fragment = fragment,
            uiState = state
        )
    }
}
