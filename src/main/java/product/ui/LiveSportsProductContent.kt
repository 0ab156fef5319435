package product.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bratebex.android.vc2.model.VPProductUtils

class LiveSportsProductContent(private val fragment: LiveSportsProductPageFragment) {

    @Composable
    operator fun invoke() {
        // Conversion runs again on every recomposition.
        val product = VPProductUtils.convertToProductUIModel(fragment.liveSportsProduct)

        // Keyed on the fragment, so the same method references survive recompositions and are
        // rebuilt only for a different fragment.
        val onBackClickListener = remember(fragment) { fragment::onViewClosed }
        val onChromecastBtnClickListener = remember(fragment) { fragment::onCastClicked }
        val onLoginClick = remember(fragment) { fragment::onGoToLoginClicked }

        sportsProductPageScreen(
            product = product,
            onBackClicked = onBackClickListener,
            onCastClicked = onChromecastBtnClickListener,
            onLoginClicked = onLoginClick,
            null,
        )
    }
}
