package tracking

import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import mappers.toTrackingContent

/** The analytics events of the TV browse screens. */
object BrowseAnalyticUtil {

    /** A product opened from a browse screen: the product and how it was opened. */
    data class ProductEvent(val content: VPTrackingContentDto, val ui: VPTrackingUiDto)

    fun createProductEvent(product: VPProduct): ProductEvent = ProductEvent(
        product.toTrackingContent(),
        VPTrackingUiDto(
            location = VPTrackingUiDto.Location.BELOW_SEARCH_BAR,
            action = VPTrackingUiDto.Action.PRODUCT,
            asset = VPTrackingUiDto.Asset.PRODUCT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.FRAME,
        ),
    )
}
