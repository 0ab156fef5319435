/*
 * UI data for one titled block of products, with an optional next-page URL.
 */
package ui.model

import androidx.compose.runtime.Immutable

@Immutable
data class ListBlockUiModel(
    val id: String,
    val title: String,
    val nextPageUrl: String?,
    val products: ArrayList<ProductUiModel>,
)
