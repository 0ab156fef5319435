/*
 * Shows a frame's add-to-list icon: a check mark when the product is starred, otherwise a plus,
 * with no content description.
 */
package app.allabex

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import icons.PlusIcon

@Composable
fun CheckIconContent(
    frame: AllaBexFrameUiModel
) {
    Icon(
        imageVector = if(frame.starred) {
            Icons.Filled.Check
        } else {
            PlusIcon.Plus
        },
        contentDescription = null)
}
