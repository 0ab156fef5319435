/*
 * Handles a tap on a post-play frame: it marks the frame as selected, starts an animated pager
 * scroll to it and passes its product guid to onClick.
 */
package app.allabex

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FrameClickAction(
    private val uiState: AllaBexUiState,
    private val frame: AllaBexFrameUiModel,
    private val scope: CoroutineScope,
    private val onClick: (String) -> Unit,
    private val selectedIndex: MutableIntState,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // indexOf returns the first equal frame's index, or -1 when the frame is absent.
        selectedIndex.intValue = uiState.allaBexBlockFrames.indexOf(frame)
        scope.launch {
            pagerState.animateScrollToPage(uiState.allaBexBlockFrames.indexOf(frame))
        }
        onClick(frame.productGuid)
    }
}
