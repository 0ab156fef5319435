/*
 * Draws the categories screen as a column with a top app bar above CategoriesContent. Both are
 * built from one CategoriesUiModel, and each user action is routed to a callback held by the
 * instance. The instance is itself the composable, so it must be invoked during composition.
 */
package app.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.categories2.CategoriesUiModel
import logintv.isTablet
import ui.components.TopAppBar

internal class CategoriesScreenContent(
    private val state: CategoriesUiModel,
    private val onSectionClick: (String) -> Unit,
    private val onSubtitleClick: (String) -> Unit,
    private val onItemClick: (String) -> Unit,
    private val onRetry: (String) -> Unit,
    private val commandId: String,
    private val isTv: Boolean,
    private val onCommand: () -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopAppBar(
                title = state.pageTitle.orEmpty(),
                modifier = Modifier
                    .statusBarsPadding()
                    .testTag(CategoriesPart.TOOLBAR.value),
                actions = { TopBarActions(commandId, isTv, onCommand)(this) }
            )
            val context = LocalContext.current
            val isTabletDevice = isTablet(context)

            CategoriesContent(
                state = state,
                isGrid = isTabletDevice,
                onSubtitleClick = onSubtitleClick,
                onSectionClick = onSectionClick,
                onItemClick = ClickHandler(onItemClick, 0),
                onRetry = onRetry
            )
        }
    }
}
