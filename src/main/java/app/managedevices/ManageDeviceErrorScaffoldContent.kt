/*
 * Draws a top app bar titled with the manage devices string and padded below the status bar; its
 * navigation icon is a back button that calls onBack.
 */
package app.managedevices

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.components.ToolbarBackButton
import ui.components.TopAppBar
import app.resources2.StringResources

class ManageDeviceErrorScaffoldContent(
    private val modifier: Modifier,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The click wrapper is remembered with onBack as its key, so it is rebuilt only when a
        // different onBack is passed in.
        TopAppBar(
            title = stringResource(StringResources.manage_devices_title),
            modifier = modifier.statusBarsPadding(),
            navigationIcon = {
                val onClickBack = remember(onBack) {
                    { onBack() }
                }
                ToolbarBackButton(onClickBack)
            }
        )
    }
}
