/*
 * Renders one tab per section title and wires each tab's click to a PagerScrollLauncher built from
 * the scope, the pager state and that tab's index.
 */
package app.genre

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ui.components.BratebexTab

@Composable
fun GenreSectionsContent(
  sections: MutableState<List<String>>,
  scope: CoroutineScope,
  pagerState: PagerState,
  selectedPageIndex: MutableIntState
) {
  // With selectedPageIndex at 2, only the third title is shown as selected.
  sections.value.forEachIndexed { index, text ->
    val isSelected = index == selectedPageIndex.intValue
    BratebexTab(
      title = text,
      selected = isSelected,
      onClick = PagerScrollLauncher(
        scope,
        pagerState,
        index
      ),
    )
  }
}
