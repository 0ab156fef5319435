/*
 * Composes the given content directly, adding no layout or behavior.
 */
package app.managedevices

import androidx.compose.runtime.Composable

@Composable
fun SnackbarActionContent(content: @Composable () -> Unit) {
    content()
}
