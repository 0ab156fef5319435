/*
 * Handles the more-info action in the continue-watching action sheet. It records a UI interaction,
 * asks the adapter's click callback to select the product, then closes the sheet. Inside
 * adapter.run, block resolves to the adapter's block, so the tracking event reflects whichever
 * block the adapter currently holds.
 */
package app.blocks

import android.view.View
import app.databinding2.ItemActionsBinding
import app.dialog3.ResizableBottomSheetDialog
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import app.tracking2.blockPresentation
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto.BlockCreativeType
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeSize
import com.bratebex.tracking.dto.VPTrackingUiDto
import java.util.ArrayList

class MoreInfoClickListener(
    val product: VPProduct,
    val adapter: ContinueWatchingAdapter,
    val binding: ItemActionsBinding,
    val dialog: ResizableBottomSheetDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.run {
            // The tracked element label is whatever text the sheet's description view shows at
            // click time.
            val descriptionText = binding.description.text.toString()
            val productContentDto = productCreativeContent(product, CreativeSize.MEDIUM, blockPresentation(block))
            // Tagged STANDARD, the same type used for the tracking block of the grid holders in
            // ContinueWatchingAdapter.
            val blockTypes = ArrayList<BlockCreativeType>().apply { add(BlockCreativeType.STANDARD) }
            TrackingFacade.trackUiInteractionFrameContent(
                TrackingMapper.buildBlockDtoByType(block, blockTypes),
                TrackingMapper.buildContentDto(product, productContentDto),
                VPTrackingUiDto(
                    descriptionText,
                    VPTrackingUiDto.Location.OVERLAY_ACTION_SHEET,
                    VPTrackingUiDto.Type.BUTTON,
                    VPTrackingUiDto.Action.OPEN,
                    VPTrackingUiDto.Asset.PRODUCT,
                    VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.MORE_INFO_BUTTON
                )
            )

            // Tracking is sent before the product is selected, and the dialog is dismissed only
            // after onProductSelected returns.
            adapter.listClickCallback.onProductSelected(product, null)
            dialog.dismiss()
        }
    }
}
