/*
 * Puts the fragment's AllaBexContent inside a Material 3 Surface, which supplies the theme's
 * surface color and a matching content color.
 */
package app.allabex

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.bratebex.android.vc2.player.allabex.AllaBexContent
import com.bratebex.android.vc2.player.allabex.AllaBexFragment

@Composable
fun AllaBexContentComposable(
    fragment: AllaBexFragment,
    uiState: State<AllaBexUiState>
) {
    Surface {
        AllaBexContent(fragment, uiState).Content()
    }
}
