/*
 * Suspends while the pager animates to the given page index.
 */
package app.genre

import androidx.compose.foundation.pager.PagerState

suspend fun PagerScrollCoroutine(
  pagerState: PagerState,
  index: Int,
) {
  pagerState.animateScrollToPage(index)

}
