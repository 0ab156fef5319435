package com.bratebex.android.vc2.player.allabex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.allabex.AllaBexCardSwipeHandler
import app.allabex.AllaBexAction
import app.allabex.AllaBexContent
import app.allabex.AllaBexUiState
import app.allabex.NavigateBlockAction
import app.allabex.OpenProductAction
import app.allabex.PlayProductAction
import app.allabex.ToggleWatchlistAction

/**
 * Wires AllaBexContent to the fragment; each handler reads viewModel.value when it runs.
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
        AllaBexContent(
            uiState.value,
            gridSpecConfig as Boolean,
            // Back: tracked, then the activity goes back
            { AllaBexAction(fragment, 0).invoke() },
            // Play a frame's product: tracked, then handed to the hosting activity
            PlayProductAction(fragment),
            ToggleWatchlistAction(fragment),
            // Tracks the product a frame opens
            OpenProductAction(fragment),
            // Tracks page swipes
            NavigateBlockAction(fragment),
            // Tracks the cards that come into view and the swipe that brought them
            AllaBexCardSwipeHandler(fragment),
        )
    }
}
