/*
 * Handles two kinds of value, chosen by typeId. For typeId 0, a product StateFlow is collected
 * into the search list within the fragment's lifecycle scope. For any other typeId, a thumb rating
 * from the product page is tracked as a UI interaction, sent to the backend when possible, and
 * stored on the product model.
 */
package com.bratebex.android.search.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.emptystate.EmptyStateFragment
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.StateFlow
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import kotlinx.coroutines.launch
import product.ui.ProductFragment
import userrating.putUserRating
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent

// 0: product flow for the search list; otherwise a thumb rating given on the product page.
internal class SearchProductListener(private val fragment: EmptyStateFragment, private val typeId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (typeId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val flow = value as StateFlow<VPProduct>
                val searchFragment = fragment as SearchFragment
                // Collection runs in lifecycleScope, so it is cancelled when the fragment's
                // lifecycle is destroyed; the collector receives the launched coroutine's scope.
                searchFragment.lifecycleScope.launch {
                    SetupRecyclerViewCollectorLambda(searchFragment, flow).invoke(this)
                }
            }
            else -> {
                // Any other typeId expects a nullable String rating and a ProductFragment, or
                // the casts throw.
                val rating = value as String?
                val productFragment = fragment as ProductFragment
                // A null rating skips tracking and sending, but it still reaches the assignment at
                // the end and clears the stored value.
                if (rating != null) {
                    val product = productFragment.fragmentProduct
                    // The creative content is built from the model's product at extra-large page
                    // presentation, and then combined with the fragment product's vpProduct into
                    // the tracked content.
                    val productContent = productCreativeContent(
                        productFragment.productModel.product,
                        VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                        VPTrackingContentDto.Creative.CreativePresentation.PAGE,
                    )
                    val content = TrackingMapper.buildContentDtoOrDefault(
                        product.vpProduct,
                        productContent,
                    )
                    val ui = VPTrackingUiDto(
                        location = VPTrackingUiDto.Location.OVERLAY,
                        asset = VPTrackingUiDto.Asset.PRODUCT,
                        interaction = VPTrackingUiDto.Interaction.CLICK,
                    )
                    // Only the exact string "up" counts as a thumb up; any other non-null value,
                    // including an empty string, is tracked with the thumb-down fields.
                    if (rating == "up") {
                        ui.copy = VPTrackingUiDto.Icon.RATED_THUMB_UP_TEXT.toString()
                        ui.type = VPTrackingUiDto.Type.ADD_RATE_UP_BUTTON
                        ui.action = VPTrackingUiDto.Action.ADD_RATE_UP
                        ui.element = VPTrackingUiDto.Element.THUMB_UP_BUTTON
                    } else {
                        ui.copy = VPTrackingUiDto.Icon.RATED_THUMB_DOWN_TEXT.toString()
                        ui.type = VPTrackingUiDto.Type.ADD_RATE_DOWN_BUTTON
                        ui.action = VPTrackingUiDto.Action.ADD_RATE_DOWN
                        ui.element = VPTrackingUiDto.Element.THUMB_DOWN_BUTTON
                    }
                    TrackingFacade.trackContentInteraction(VPTrackingEvent.UI_INTERACTION_CONTENT, content, ui)
                    val vm = productFragment.getRatingViewModel()
                    val url = vm.userRating
                    // The rating is sent only when both the rating and the view model's userRating
                    // value are non-empty. Example: rating "" is tracked as thumb down but never
                    // sent.
                    if (rating.isNotEmpty() && url.isNotEmpty()) {
                        // viewModelScope lets the request outlive the fragment's view and ends
                        // when the view model is cleared.
                        vm.viewModelScope.launch {
                            vm.putUserRating(url, rating)
                        }
                    }
                }
                // This runs for every rating, null included, after the tracking and send steps.
                productFragment.productModel.userRatingValue = rating
            }
        }
    }
}
