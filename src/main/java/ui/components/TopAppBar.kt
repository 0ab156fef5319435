/*
 * Draws a one-line Material 3 top app bar inside AppTheme. The background is the primary colour,
 * and the title and action icons use onPrimary. The navigation and action slots default to the
 * empty lambdas in TopAppBarLambdas.
 */
package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(title: String, modifier: Modifier, navigationIcon: @Composable (() -> Unit) = TopAppBarLambdas.EmptyContentLambda, actions: (@Composable RowScope.() -> Unit) = TopAppBarLambdas.EmptyRowContentLambda) {
    AppTheme {
        // Zero insets on every side keep the bar from padding itself for system bars, so the
        // caller must handle those insets.
        val windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
        // These colours are read inside AppTheme's content, so they come from the colour scheme
        // that is current there.
        val topAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary, titleContentColor = MaterialTheme.colorScheme.onPrimary, actionIconContentColor = MaterialTheme.colorScheme.onPrimary)
        // This call resolves to the imported material3 TopAppBar, because a composable title
        // lambda plus windowInsets and colors do not fit this function's own signature.
        TopAppBar(title = {
            Text(text = title, fontSize = 18.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }, modifier = modifier, navigationIcon = navigationIcon, actions = actions, windowInsets = windowInsets, colors = topAppBarColors)
    }
}
