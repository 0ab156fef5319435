/*
 * Holds caller-supplied composable content in a fixed icon slot, inset 4dp and limited to 24 by
 * 24dp.
 */
package ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public class IconListCell(public val content: @Composable () -> Unit) {
  @Composable
  operator fun invoke(): Unit =
    Unit.apply {
      // Padding comes before size, so the box takes 32dp overall while the content gets a 24dp
      // square aligned to its top-left corner.
      Box(
        modifier = Modifier.padding(4.dp).size(24.dp),
        contentAlignment = Alignment.TopStart,
      ) {
        content()
      }
    }
}
