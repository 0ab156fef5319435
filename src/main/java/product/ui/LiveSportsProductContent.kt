/*
 * Renders the sports product page for a fragment: it converts the fragment's product to a UI model
 * and passes the fragment's watch-live, start-from-beginning and share handlers to
 * sportsProductPageScreen.
 */
package product.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bratebex.android.vc2.model.VPProductUtils

class LiveSportsProductContent(private val fragment: LiveSportsProductFragment) {

    @Composable
    operator fun invoke() {
        val product = VPProductUtils.convertToProductUIModel(fragment.product)

        // Keyed on the fragment, so each recomposition passes the same bound-reference instances
        // rather than creating new ones.
        val onLiveClickListener = remember(fragment) { fragment::onWatchLiveClicked }
        val onStartFromBeginningClickListener = remember(fragment) { fragment::onStartFromBeginningClicked }
        val onShareClick = remember(fragment) { fragment::onShareClicked }

        sportsProductPageScreen(
            product = product,
            onLiveClick = onLiveClickListener,
            onStartFromBeginningClick = onStartFromBeginningClickListener,
            onShareClick = onShareClick,
            Modifier,
        )
    }
}
