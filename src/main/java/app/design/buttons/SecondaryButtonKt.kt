/*
 * Defines the secondary button pair. SecondaryButton builds a Material colour set from the app
 * theme and passes it to ButtonComponents.styledButton, together with the click handler, modifier,
 * enabled state and an icon-plus-text content slot. SecondaryButtonLoading delegates to
 * SecondaryButton and replaces the text with a spinner while loading.
 */
@file:JvmName("SecondaryButtonKt")

package app.design.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.lazy.ThemeColor

/**
 * Secondary styled button with an optional icon.
 * The disabled container blends the default primary colour over the level-1 background.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null,
) {
    // Theme colours are read on each composition, so the button picks up a changed theme when it
    // recomposes. compositeOver blends the primary colour onto the level-1 background, so the
    // disabled container shows that blend rather than whatever lies behind the button.
    ButtonComponents.styledButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colorScheme.backgroundLevel1,
            contentColor = AppTheme.colorScheme.textIconPrimary,
            disabledContainerColor = ThemeColor.PrimaryColor.DEFAULT.value.compositeOver(
                AppTheme.colorScheme.backgroundLevel1,
            ),
            disabledContentColor = AppTheme.colorScheme.textIconDisabled,
        ),
        interactionSource = interactionSource,
        content = { ButtonComponents.buttonContent(icon, text) },
    )
}

/**
 * Secondary button that shows a progress indicator instead of the text while loading;
 * it is disabled while loading.
 */
@Composable
fun SecondaryButtonLoading(
    loading: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The icon keeps its null default. enabled becomes !loading && enabled, so a loading button
    // ignores clicks even when the caller passes enabled=true.
    SecondaryButton(
            onClick = onClick,
            text = {
                if (loading) {
                    // The 24 dp spinner uses the current LocalContentColor, so it matches the
                    // content colour supplied around it instead of a fixed colour.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = LocalContentColor.current,
                    )
                } else {
                    // When not loading, the caller's text is shown unchanged, so the button looks
                    // like a plain SecondaryButton.
                    text()
                }
            },
            modifier = modifier,
            enabled = !loading && enabled,
            interactionSource = interactionSource,
    )
}
