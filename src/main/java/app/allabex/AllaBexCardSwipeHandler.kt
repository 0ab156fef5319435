/*
 * Tracks analytics when the list block's cards scroll from one index to another, logging
 * impressions for the covered positions and a swipe event unless the direction is STAGNANT.
 */
package app.allabex

import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.player.allabex.AllaBexFragment

class AllaBexCardSwipeHandler(private val fragment: AllaBexFragment) :
    (Int, Int, SwipeDirection) -> Unit {
    override fun invoke(fromIndex: Int, toIndex: Int, swipeDirection: SwipeDirection) {
        val block = fragment.viewModel.value.productBlock
            ?.listBlock ?: return

        // Inclusive range, so a move from 2 to 4 gives [2, 3, 4]; when fromIndex exceeds toIndex
        // the list is empty.
        val indexes = listOf(fromIndex..toIndex).flatten()

        TrackingEvents.trackImpressionsInPositions(block.id, indexes)

        if (swipeDirection != SwipeDirection.STAGNANT) {
            TrackingEvents.trackBlockSwipe(
                block,
                isleft = swipeDirection == SwipeDirection.LEFT
            )
        }
    }
}
