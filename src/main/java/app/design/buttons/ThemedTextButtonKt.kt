/*
 * Wraps Material TextButton in two variants that take their content and disabled colours from the
 * colour scheme read through ThemeLocals.LocalColorScheme. One accepts a row-scoped content slot
 * and an interaction source owned by the caller. The other takes a plain string and an optional
 * enabled flag, and by default uses a remembered interaction source.
 */
package app.design.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.lazy.ThemeLocals

/**
 * Takes any row content, requires the caller to supply the interaction source, and passes enabled
 * = true, so this button is always clickable.
 */
@Composable
fun ThemedTextButton(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
) {
    // Both colours come from the current composition local, so they follow whichever colour scheme
    // the nearest provider supplies.
    val normalTextColor = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary
    val disabledTextColor = ThemeLocals.LocalColorScheme.current.textAndIconsDisabled
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        colors = ButtonDefaults.textButtonColors(
            contentColor = normalTextColor,
            disabledContentColor = disabledTextColor,
        ),
        content = content,
        interactionSource = interactionSource,
    )
}

/**
 * Text button showing a plain text label; the button is enabled unless [enabled] is false.
 */
@Composable
fun ThemedTextButtonWithText(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val normalTextColor = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary
    val disabledTextColor = ThemeLocals.LocalColorScheme.current.textAndIconsDisabled
    // The label is a single Text with no colour of its own, so it takes the content colour the
    // button supplies for its enabled or disabled state.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = normalTextColor,
            disabledContentColor = disabledTextColor,
        ),
        content = { Text(text = text) },
        interactionSource = interactionSource,
    )
}
