package com.bratebex.android.vc2.player

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the compose overlay when [emit] gets true and hides the regular seek controls,
 * and the other way round when it gets false.
 */
class ControlsVisibilityCollector(
    private val scope: CoroutineScope,
    private val fragment: PlayerFragment
) : FlowCollector<Boolean> {

    /**
     * Both sides are set on every emission, so a repeated value reapplies the same state.
     */
    override suspend fun emit(value: Boolean) {
        fragment.composeView.value.isVisible = value

        fragment.binding.let {
            // Null views are dropped, and the rest get the opposite of the overlay's visibility.
            listOfNotNull(
                it.bottomGuideline,
                fragment.fastForwardButton,
                fragment.rewindButton,
                fragment.eventSeekBar,
                fragment.seekThumbPositionTime
            ).forEach { view ->
                view.isVisible = !value
            }
        }
    }
}

/** The ad-break countdown's lazy view (PlayerFragment.adBreakCountdown) that this collector shows and hides. */
val PlayerFragment.composeView: Lazy<ComposeView> get() = adBreakCountdown
