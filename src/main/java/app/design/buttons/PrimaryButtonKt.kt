/*
 * Defines the primary button pair. PrimaryButton sets the ripple colour for everything composed
 * inside it and passes its arguments to PrimaryButtonContent. PrimaryButtonLoading wraps the
 * caller's text in PrimaryButtonProgressContent and then delegates to PrimaryButton, so both
 * variants follow the same ripple and content path.
 */
@file:JvmName("PrimaryButtonKt")

package app.design.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.lazy.ThemeColor

/**
 * Primary styled button with an optional icon.
 * The ripple uses the theme's default secondary colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: (@Composable () -> Unit)? = null,
) {
    // The ripple configuration is provided only inside this block, so ripples drawn by the content
    // use this colour while composables outside keep their own.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = ThemeColor.SecondaryColor.DEFAULT.value),
    ) {
        // The call builds a value from these arguments, with the text slot passed as content, and
        // the trailing () invokes that result straight away inside the provider scope.
        PrimaryButtonContent(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            icon = icon,
            content = text,
        )()
    }
}

/**
 * Primary button that can show a loading state; it is disabled while loading.
 */
@Composable
fun PrimaryButtonLoading(
    loading: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // No icon is passed, so it stays null. The button is enabled only when loading is false and
    // enabled is true; for example, enabled=true with loading=true gives a disabled button.
    PrimaryButton(
        onClick = onClick,
        text = {
            PrimaryButtonProgressContent(
                loading = loading,
                content = {
                    text()
                },
            )()
        },
        modifier = modifier,
        enabled = !loading && enabled,
        interactionSource = interactionSource,
    )
}
