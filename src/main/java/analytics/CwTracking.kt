package analytics

import app.executor.TrackingFacade
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingUiDto
import mappers.toTrackingContent

/** Reports that [product]'s progress was removed from continue watching, with the button's text. */
fun trackRemoveProgress(product: VPProduct, buttonText: String) =
    trackOverlayClick(product, buttonText, VPTrackingUiDto.Action.REMOVE)

/** Reports that [product]'s page was opened from the continue-watching overlay. */
fun trackGoToProduct(product: VPProduct, buttonText: String) =
    trackOverlayClick(product, buttonText, VPTrackingUiDto.Action.GO_TO_PAGE)

private fun trackOverlayClick(product: VPProduct, buttonText: String, action: VPTrackingUiDto.Action) {
    TrackingFacade.trackUiInteractionContent(
        product.toTrackingContent(),
        VPTrackingUiDto(
            copy = buttonText,
            location = VPTrackingUiDto.Location.OVERLAY,
            action = action,
            asset = VPTrackingUiDto.Asset.CONTENT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.BUTTON,
        ),
    )
}
