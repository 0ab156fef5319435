/*
 * Holds what one post-play card shows for a product: three image URLs, optional text details and
 * whether it is starred.
 */
package app.allabex

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * Equality is by value, so a lookup such as indexOf matches any frame with the same data.
 */
@Immutable
@Stable
data class AllaBexFrameUiModel(
    val productGuid: String,
    val portraitImageUrl: String?,
    val landScapeImageUrl: String?,
    val heroImageUrl: String?,
    val title: String?,
    val imdb: String?,
    val genre: String?,
    val seasons: String?,
    val runtime: String?,
    val productionYear: String?,
    val parentalRating: String?,
    val starred: Boolean,
    val synopsis: String?
)
