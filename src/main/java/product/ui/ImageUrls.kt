package product.ui

import androidx.compose.runtime.Immutable

/** The image urls a product page shows: 16:9 hero, 2:3 portrait hero and the sports logo. */
@Immutable
data class ImageUrls(
    val heroImage: String?,
    val heroPortraitImage: String?,
    val logo: String?,
)
