package app.allabex

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import icons.CheckIcon
import icons.PlusIcon

@Composable
fun CheckIconContent(
    frame: AllaBexFrameUiModel
) {
    // Check when starred, plus otherwise; contentDescription is null, so screen readers skip it.
    Icon(
        imageVector = if(frame.starred) {
            CheckIcon
        } else {
            PlusIcon
        },
        contentDescription = null)
}
