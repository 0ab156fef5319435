/*
 * Holds whether post-play is shown and the frames of its cards.
 */
package app.allabex

data class AllaBexUiState(
    val showAllaBex: Boolean,
    val allaBexBlockFrames: List<AllaBexFrameUiModel>
)
