/*
 * Draws square, icon-only buttons in the app theme. BratebexIconButton wraps an ImageVector in an
 * Icon and hands it to IconButtonWithContent. That function sets a tertiary-color ripple for its
 * subtree, sizes the button to the minimum button height, chooses secondary container colors and
 * passes everything to ButtonComponents.styledButton with compact padding.
 */
package app.design.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import app.lazy.ThemeColor
import app.lazy.BratebexTheme

object IconButtons {
    /**
     * The remembered default interaction source keeps its identity across recompositions; pass
     * your own to observe presses from outside.
     */
    @JvmStatic
    @Composable
    fun BratebexIconButton(
        onClick: () -> Unit,
        vector: ImageVector,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        source: MutableInteractionSource = remember { MutableInteractionSource() },
        contentDescription: String?
    ) = IconButtonWithContent(
        onClick = onClick,
        icon = { Icon(vector, contentDescription) },
        modifier,
        source,
        enabled
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun IconButtonWithContent(
        onClick: () -> Unit,
        icon: @Composable () -> Unit,
        modifier: Modifier,
        source: MutableInteractionSource,
        enabled: Boolean
    ) = CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            ThemeColor.TertiaryColor.DEFAULT.value
        )
    ) {
        // size applies one value to both width and height, so the button stays square whatever the
        // icon is.
        val sizedModifier = modifier.size(ButtonDimens.minHeight)
        // When disabled, the primary default color is composited over the secondary container, so
        // any transparency in it blends with the normal background rather than with what lies
        // behind.
        val iconButtonColors = ButtonDefaults.buttonColors(
            containerColor = BratebexTheme.colorScheme.secondaryContainer,
            contentColor = BratebexTheme.colorScheme.onContainer,
            disabledContainerColor = ThemeColor.PrimaryColor.DEFAULT.value.compositeOver(
                BratebexTheme.colorScheme.secondaryContainer
            ),
            disabledContentColor = BratebexTheme.colorScheme.disabledContent
        )
        ButtonComponents.styledButton(onClick, sizedModifier, enabled, ButtonDimens.compactContentPadding, iconButtonColors, source) {
            icon()
        }
    }
}
