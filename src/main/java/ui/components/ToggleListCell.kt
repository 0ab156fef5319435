/*
 * Shows a switch that keeps no state of its own: the on/off state and the change callback both
 * come from the caller.
 */
package ui.components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

internal class ToggleListCell(
  public val checked: Boolean,
  public val onCheckedChange: (Boolean) -> Unit,
) {
  @Composable
  operator fun invoke(): Unit =
    Unit.apply {
      Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
      )
    }
}
