/*
 * Keeps shared composable lambdas for TopAppBar's slots. The two empty ones are its default
 * arguments. The others build a back button and a row with search and edit buttons, and every
 * click handler does nothing.
 */
package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import icons.PencilIcon

// Default and sample slot contents for TopAppBar.
internal object TopAppBarLambdas {
    val NavigationIconLambda: @Composable () -> Unit = {
        ToolbarBackButton(onClick = {})
    }

    val SearchIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.Search, contentDescription = "Search")
    }

    val EditIconLambda: @Composable () -> Unit = {
        Icon(imageVector = PencilIcon.Pencil, contentDescription = "Edit")
    }

    /**
     * The buttons appear in declaration order, so search comes before edit.
     */
    val ActionsLambda: @Composable RowScope.() -> Unit = {
        IconButton(onClick = {}, content = SearchIconLambda)
        IconButton(onClick = {}, content = EditIconLambda)
    }

    /**
     * Because this is a stored val, each default use gets this one instance rather than a new
     * lambda.
     */
    val EmptyContentLambda: @Composable () -> Unit = {}

    val EmptyRowContentLambda: @Composable RowScope.() -> Unit = {}
}
