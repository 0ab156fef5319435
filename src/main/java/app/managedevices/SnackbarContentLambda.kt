/*
 * Builds one themed Material 3 snackbar from SnackbarData. The message is shown as text, and the
 * action slot hosts SnackbarHostContent with the caller's modifier, content and close callback.
 */
package app.managedevices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lazy.ThemeLocals

internal class SnackbarContentLambda(
    private val modifier: Modifier,
    private val content: @Composable (() -> Unit),
    private val onClose: () -> Unit
) {


    @Composable
    operator fun invoke(data: SnackbarData) {
        // The colour scheme comes from a composition local, so the background follows the nearest
        // provided scheme.
        val colors = ThemeLocals.LocalColorScheme.current

        // The caller's modifier goes to the action slot, not to the Snackbar itself. The Snackbar
        // gets its own chain: wrapped height, then 16 dp padding, then a backgroundLevel1 fill in
        // the theme's medium shape. Because padding comes before background, the outer 16 dp stays
        // unfilled.
        Snackbar(
            modifier = Modifier
                .wrapContentHeight()
                .padding(16.dp)
                .background(
                    color = colors.backgroundLevel1,
                    shape = MaterialTheme.shapes.medium
                ),
            action = {
                SnackbarHostContent(modifier, content, onClose)
            },
            content = {
                SnackbarDataContent(data)
            }
        )
    }

}

/** The snackbar's message, in the scheme's primary text colour. */
@Composable
private fun SnackbarDataContent(data: SnackbarData) {
    Text(
        text = data.visuals.message,
        color = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary,
        style = MaterialTheme.typography.bodyMedium
    )
}
