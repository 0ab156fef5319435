/*
 * Shows an IconButton whose content is ToolbarBackButtonLambdas.chevronIconLambda, passing the
 * caller's click handler and modifier straight through.
 */
package ui.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ToolbarBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier, content = ToolbarBackButtonLambdas.chevronIconLambda as @Composable () -> Unit)
}
