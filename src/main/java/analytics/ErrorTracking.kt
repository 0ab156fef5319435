package analytics

import app.executor.TrackingFacade
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingErrorDto
import mappers.toTrackingContent

/**
 * Reports an error shown in the player for [product], with its tracking error id.
 */
fun trackError(product: VPProduct, errorId: String) {
    TrackingFacade.trackErrorDisplayed(
        VPTrackingErrorDto(
            title = product.title,
            creatives = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
            id = errorId,
            types = listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type),
        ),
        product.toTrackingContent(),
    )
}
