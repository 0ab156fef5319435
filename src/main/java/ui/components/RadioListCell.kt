/*
 * Shows a radio button whose selected state comes from the constructor and whose colours come from
 * the app theme.
 */
package ui.components

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import app.theme.AppTheme

internal class RadioListCell(public val selected: Boolean) {
  @Composable
  operator fun invoke(): Unit =
    Unit.apply {
      // With onClick null, the radio handles no clicks of its own, so selection changes only when
      // a new cell is built with a different selected value.
      RadioButton(
        selected = selected,
        onClick = null,
        colors = RadioButtonColors(
          selectedColor = AppTheme.colorScheme.textAndIconsPrimary,
          unselectedColor = AppTheme.colorScheme.textAndIconsSecondary,
          disabledSelectedColor = AppTheme.colorScheme.textAndIconsPrimary,
          disabledUnselectedColor = AppTheme.colorScheme.textAndIconsPrimary,
        ),
      )
    }
}
