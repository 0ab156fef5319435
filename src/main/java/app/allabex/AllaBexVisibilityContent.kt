/*
 * Wraps the content composable in AppTheme; as an AnimatedVisibilityScope extension it needs that
 * scope as its receiver, as AllaBexHost's AnimatedVisibility block gives it.
 */
package app.allabex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.theme.AppTheme
import com.bratebex.android.vc2.player.allabex.AllaBexFragment

@Composable
fun AnimatedVisibilityScope.AllaBexVisibilityContent(
    fragment: AllaBexFragment,
    uiState: State<AllaBexUiState>
) {
    AppTheme {
        AllaBexContentComposable(fragment = fragment, uiState = uiState)
    }
}
