package com.bratebex.android.vc2.player.allabex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.allabex.AllaBexUiState
import app.allabex.allaBexContent

/**
 * Wires allaBexContent to the fragment; each handler reads viewModel.value when it runs.
 */
class AllaBexContent(
    private val fragment: AllaBexFragment,
    private val uiState: State<AllaBexUiState>,
) {
    @Composable
    fun Content() {
        // This must hold a non-null Boolean; any other value makes the cast below throw.
        val gridSpecConfig =
            fragment.viewModel.value.gridSpecConfig.value
        allaBexContent(
            uiState.value,
            gridSpecConfig as Boolean,
            // Retry loading the post-play content
            { fragment.viewModel.value.retry() },
            // Actions emitted by the post-play screen
            { action -> fragment.viewModel.value.onAction(action) },
            // Hand a selected product to the hosting activity
            { product -> fragment.callback?.onProductSelected(product) },
            { product -> fragment.viewModel.value.toggleWatchlist(product) },
            { block -> fragment.viewModel.value.navigateToBlock(block) },
            // Handle swiped cards
            { product, index, direction ->
                fragment.viewModel.value.onCardSwiped(
                    product,
                    index,
                    direction
                )
            },
            null,
        )
    }
}
