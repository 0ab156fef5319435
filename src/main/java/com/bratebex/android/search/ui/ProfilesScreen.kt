package com.bratebex.android.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.resources2.StringResources

/**
 * Decoration of the search text field: the search hint, in the text colour at 40% alpha, shows
 * under the field while the query is empty. Called like a composable, as ProfilesScreen(...)(field).
 */
internal class ProfilesScreen(
    val queryState: MutableState<String>,
    val textColor: Color,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box {
            if (queryState.value.isEmpty()) {
                Text(
                    text = stringResource(StringResources.search_text),
                    style = MaterialTheme.typography.bodyMedium,
                    color = textColor.copy(alpha = 0.4f),
                )
            }
            innerTextField()
        }
    }
}
