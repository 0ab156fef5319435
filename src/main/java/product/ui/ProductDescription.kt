package product.ui

import androidx.compose.runtime.Immutable

/** The descriptive texts of a product page: editorial text, event location and commentators. */
@Immutable
data class ProductDescription(
    val editorial: String?,
    val location: String?,
    val commentators: String?,
)
