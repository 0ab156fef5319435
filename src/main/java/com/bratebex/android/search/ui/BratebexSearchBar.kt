/*
 * Compose search field whose query lives in remembered local state, with every change forwarded to
 * onQueryChange from an effect keyed on that state. Focus is requested once when the bar enters
 * composition. The surrounding Surface switches between two background levels according to focus
 * collected from the same interactionSource that is handed to SearchBarContent. backgroundColor is
 * used as the full-strength text colour and, at 40% alpha, as the surface content colour.
 */
package com.bratebex.android.search.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import app.lazy.BratebexTheme

/** Search field inside a surface whose colour follows the field's focus. */
@Composable
public fun BratebexSearchBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = BratebexTheme.colorScheme.textAndIconsPrimary,
    interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
) {
    val colorScheme = BratebexTheme.colorScheme
    val queryState = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    // Runs once per entry into composition, after the content has composed; it only takes effect
    // if SearchBarContent attaches focusRequester to a focusable node.
    androidx.compose.runtime.LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // Restarts whenever the query value changes, and also runs at first composition with the empty
    // string; if several edits land before a recomposition, only the latest value reaches
    // onQueryChange.
    androidx.compose.runtime.LaunchedEffect(queryState.value) {
        onQueryChange(queryState.value)
    }
    // Focus is only reported if SearchBarContent wires this interactionSource into its text field;
    // otherwise the surface stays at backgroundLevel1.
    val isFocused by interactionSource.collectIsFocusedAsState()
    Surface(
        modifier = modifier.semantics {},
        shape = MaterialTheme.shapes.medium,
        color = if (isFocused) colorScheme.backgroundLevel2 else colorScheme.backgroundLevel1,
        contentColor = backgroundColor.copy(alpha = 0.4f),
    ) {
        // SearchBarContent returns a callable that is invoked immediately to emit the field inside
        // the surface.
        SearchBarContent(
            queryState = queryState,
            focusRequester = focusRequester,
            interactionSource = interactionSource,
            textColor = backgroundColor,
            onClearClick = onClear,
        )()
    }
}
