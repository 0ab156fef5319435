package app.frame

import app.content2.FrameTrackingInfo
import app.content2.VPFlags
import com.bratebex.network.dto.VPPromoVideos
import com.bratebex.networkV2.api.dto.product.VPProductImageModel

/**
 * position has no annotation, unlike the other fields, and defaults to 0. It is a var so it can be
 * set after construction.
 */
data class VPFrame(
    @w5.b_2("title") val title: String,
    @w5.b_2("description") val description: String?,
    @w5.b_2("flags") val flags: VPFlags,
    @w5.b_2("images") val images: VPProductImageModel,
    @w5.b_2("promoVideos") val promoVideos: VPPromoVideos?,
    @w5.b_2("actions") val actions: List<VPActions>,
    @w5.b_2("trackings") val trackingInfo: List<FrameTrackingInfo>?,
    var position: Int = 0
)
