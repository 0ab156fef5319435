/*
 * Shows each snackbar from the given host state through SnackbarContentLambda, handing it the
 * caller's modifier, extra content and close callback; a fresh lambda object is made on each
 * composition of the snackbar slot.
 */
package app.managedevices

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CustomSnackbarHost(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    content: @Composable (() -> Unit),
) {
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = {
            SnackbarContentLambda(modifier, content, onClose)(it)
        },
    )
}
