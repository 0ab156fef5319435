/*
 * Bundles a sports logo's optional image URL, its size and an optional format title into one
 * immutable Compose value.
 */
package product.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Immutable
@Stable
public data class SportsLogoParams(
  public val logoUrl: String?,
  public val dimensions: SportsLogoDimensions,
  public val formatTitle: String?,
)
