package app.genre

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ui.components.tab

@Composable
fun GenreSectionsContent(
  sections: MutableState<List<String>>,
  scope: CoroutineScope,
  pagerState: PagerState,
  selectedPageIndex: MutableIntState
) {
  // Tab index equals pager page index, so selection and scrolling line up.
  sections.value.forEachIndexed { index, text ->
    val isSelected = index == selectedPageIndex.intValue
    tab(
      text = text,
      isSelected = isSelected,
      {
        // Tapping a tab targets the pager page with the same index.
        PagerScrollLauncher(
          scope,
          pagerState,
          index
        )
      },
      null
    )
  }
}
