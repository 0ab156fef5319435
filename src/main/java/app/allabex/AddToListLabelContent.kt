/*
 * Shows the add-to-list action's label: a remove label when the frame's product is already
 * starred, otherwise the add-to-list label.
 */
package app.allabex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringResources

@Composable
fun AddToListLabelContent(frame: AllaBexFrameUiModel) {
    Text(
        text = stringResource(
            if (frame.starred)
                StringResources.remove
            else
                StringResources.product_view_add_to_list_action)
    )
}
