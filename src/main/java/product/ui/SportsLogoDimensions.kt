/*
 * Holds a sports logo's width and height in Dp as an immutable Compose value.
 */
package product.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

@Immutable
@Stable
public data class SportsLogoDimensions(
  public val width: Dp,
  public val height: Dp,
)
