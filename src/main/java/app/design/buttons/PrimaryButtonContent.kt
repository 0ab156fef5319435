/*
 * Holds the arguments for a primary button and draws it when invoked: styledButton with primary
 * container colors, wrapped around buttonContent, which receives the optional icon and the
 * content.
 */
package app.design.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import app.lazy.ThemeColor
import app.lazy.BratebexTheme

class PrimaryButtonContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val icon: (@Composable () -> Unit)?,
    private val content: @Composable () -> Unit
) {
    /**
     * Must be called from a composable because the colors read the theme at call time; padding is
     * left to styledButton's default.
     */
    @Composable
    operator fun invoke(
    ) = ButtonComponents.styledButton(
        onClick,
        modifier,
        enabled,
        colors = primaryColors(),
        interactionSource = interactionSource
    ) {
        ButtonComponents.buttonContent(icon, content)
    }

    /**
     * The disabled colors use the same expressions as the icon button's, so disabled primary
     * buttons and icon buttons look alike.
     */
    @Composable
    private fun primaryColors() = ButtonDefaults.buttonColors(
        containerColor = BratebexTheme.colorScheme.primaryContainer,
        contentColor = BratebexTheme.colorScheme.onContainer,
        disabledContainerColor = ThemeColor.PrimaryColor.DEFAULT.value.compositeOver(
            BratebexTheme.colorScheme.secondaryContainer
        ),
        disabledContentColor = BratebexTheme.colorScheme.disabledContent
    )
}
