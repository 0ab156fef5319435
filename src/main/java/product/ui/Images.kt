/*
 * Immutable value holding three nullable image strings, compared by value as a data class.
 */
package product.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Immutable
@Stable
data class Images(
    val heroImage: String?,
    val heroPortraitImage: String?,
    val logoUrl: String?,
)
