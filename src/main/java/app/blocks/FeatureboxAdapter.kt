package app.blocks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.executor.TrackingFacade
import app.productpage.BlockTypeMapper
import app.productpage.ProductPageAdapter
import app.schedule.SectionFragment
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import com.google.gson.Gson
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.block.VPFramePage
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import org.json.JSONObject

/**
 * Adapter for VPFeatureboxBlock block.
 */
abstract class FeatureboxAdapter<T : RecyclerView.ViewHolder>(context: Context?, val block: VPFeatureboxBlock, val navigator: SectionFragment) :
        ProductPageAdapter<T>(context) {

    /**
     * Final, so every subclass shows exactly one item per frame page.
     */
    final override fun getItemCount(): Int = block.framePages.size

    /**
     * Every position gets the same view type, taken from the block.
     */
    final override fun getItemViewType(position: Int): Int = BlockTypeMapper.blockTypeOrdinal(block)

    object FeatureboxFrameClickHandler {
        // Opens the frame's first action, using its product if set and otherwise its page URL,
        // then records exactly one tracking event.
        fun handleFrameClick(block: VPFeatureboxBlock, pages: VPFramePage,
                             navigator: SectionFragment?, isKids: Boolean, clickTracking: Boolean? = null) {
            val actions = pages.frame.actions
            // Only the first action is used; with no actions nothing opens, but tracking still
            // runs.
            val click = actions.getOrNull(0)

            // do we have frame with product? Open it separately
            val product = click?.product
            if (product != null) {
                // The product is round-tripped through JSON to build a VPProduct for navigation.
                val result = VPProduct(JSONObject(Gson().toJson(product)), "")
                // One-based: the first frame page gets 1, and a page missing from the list gets 0.
                result.position = block.framePages.indexOf(pages) + 1
                navigator?.openProductDetails(result, null)

            // if no product only url
            } else if (click != null) {
                // A click without a pageUrl opens nothing.
                click.pageUrl?.let {
                    navigator?.openLinkOrProduct(pages.page, it)
                }
            }

            // Kids tracking wins; otherwise any non-null clickTracking, even false, picks the
            // button event, and null picks the default frame event.
            if (isKids) {
                TrackingEvents.trackKidsFeatureBoxClick(pages.frame, false)

            } else if (clickTracking != null) {
                val trackUiDto = VPTrackingUiDto(
                    click?.text,
                    VPTrackingUiDto.ScreenType.FEATUREBOX_FRAME,
                    VPTrackingUiDto.Type2.BLOCK,
                    VPTrackingUiDto.TrackingAction.OPEN,
                    if (VPTrackingUiDto.TrackingAction.PLAY == VPTrackingUiDto.TrackingAction.OPEN)
                        VPTrackingUiDto.TrackingActor.CONTENT else VPTrackingUiDto.TrackingActor.PRODUCT,
                    VPTrackingUiDto.TrackingEventType.CLICK,
                    VPTrackingUiDto.ClientElement.BUTTON)

                val blockDto = TrackingMapper.buildBlockDtoByType(block, listOf(VPTrackingBlockDto.BlockCreativeType.FEATURE_BOX))
                val contentDto = TrackingMapper.buildContentDtoFromFrame(pages.frame)
                TrackingFacade.trackUiInteractionFrameContent(blockDto, contentDto, trackUiDto)
            } else {
                TrackingFacade.trackUiInteractionFrameContent(
                    TrackingMapper.buildBlockDtoByType(block, listOf(VPTrackingBlockDto.BlockCreativeType.FEATURE_BOX)),
                    TrackingMapper.buildContentDtoFromFrame(pages.frame),
                    VPTrackingUiDto(
                        VPTrackingUiDto.ClientElement.FRAME.value,
                        VPTrackingUiDto.ScreenType.FEATUREBOX_FRAME,
                        VPTrackingUiDto.Type2.BLOCK,
                        VPTrackingUiDto.TrackingAction.OPEN,
                        VPTrackingUiDto.TrackingActor.PRODUCT,
                        VPTrackingUiDto.TrackingEventType.CLICK,
                        VPTrackingUiDto.ClientElement.FEATUREBOX))
            }
        }
    }
}
