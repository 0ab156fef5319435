/*
 * Carries the times, titles, text, images and description that a product screen shows.
 */
package product.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import org.joda.time.DateTime

/**
 * Compose treats instances as unchanging, so an equal model lets it skip recomposition.
 */
@Immutable
@Stable
data class ProductUIModel(
    val startTime: DateTime?,
    val endTime: DateTime?,
    val availabilityEnd: DateTime?,
    val title: String?,
    val formatTitle: String?,
    val originalTitle: String?,
    val synopsis: String?,
    val readableDuration: String?,
    val images: ImageUrls,
    val description: ProductDescription
)
