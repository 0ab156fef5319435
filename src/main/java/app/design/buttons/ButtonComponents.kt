/*
 * Builds buttons in one style: styledButton passes its arguments to the Material 3 Button with a
 * fixed 8 dp rounded shape. buttonContent places an optional icon before text in a row. It can be
 * called from styledButton's content lambda, so the icon and text line up in the button's row.
 * Padding and icon sizes come from ButtonDimens.
 */
package app.design.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ButtonComponents {
    /**
     * Every styledButton uses this shape, so changing the corner radius here changes it
     * everywhere.
     */
    val buttonShape = RoundedCornerShape(8.dp)

    /**
     * Only contentPadding has a default, the wide padding of 48 dp horizontal and 12 dp vertical.
     * Callers must pass the modifier, enabled flag, colors and interaction source.
     */
    @JvmStatic
    @Composable
    fun styledButton(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        contentPadding: PaddingValues = ButtonDimens.wideContentPadding,
        colors: ButtonColors,
        interactionSource: MutableInteractionSource,
        content: @Composable RowScope.() -> Unit,
    ) = androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = buttonShape,
        colors = colors,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content,
    )

    @JvmStatic
    @Composable
    fun buttonContent(
        icon: (@Composable () -> Unit)?,
        text: @Composable () -> Unit
    ) {
        // With a null icon nothing is emitted before the text, so no 8 dp gap appears.
        if (icon != null) {
            // The height is capped at the 24 dp icon size, and the 8 dp end padding is the gap
            // before the text.
            Box(
                modifier = Modifier.sizeIn(maxHeight= ButtonDimens.iconSize).padding(end= ButtonDimens.iconSpacing),
                contentAlignment = Alignment.TopStart
            ) {
                icon()
            }
        }
        // The inherited style is copied, so the text keeps its other settings, such as font
        // family, and only size, weight, line height and letter spacing change; the icon sits
        // outside this provider.
        val baseTextStyle = LocalTextStyle.current
        CompositionLocalProvider(
            LocalTextStyle provides baseTextStyle.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            content = { text() }
        )
    }
}
