/*
 * Handles the share button in a continue-watching action sheet. It sends a UI interaction event
 * describing a share button on the overlay action sheet, then asks the adapter's list callback to
 * share the product and dismisses the sheet. Tracking runs first, so the event is already sent if
 * the share callback throws before the dismiss.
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
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class ProductShareClickListener(
    val product: VPProduct,
    val adapter: ContinueWatchingAdapter,
    val binding: ItemActionsBinding?,
    val dialog: ResizableBottomSheetDialog?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val block = adapter.block
        val trackedText = binding!!.removeText.text.toString()
        val content =
            productCreativeContent(
                product, VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                blockPresentation(block)
            )
        // The block and content shape matches the remove action: a standard-creative block with a
        // medium card. Only the copy source, the action and the element differ.
        val creativeType = arrayListOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)
        val builtBlock = TrackingMapper.buildBlockDtoByType(block,creativeType)
        val builtContent = TrackingMapper.buildContentDto(product,content)
        val uiDto = VPTrackingUiDto(copy = trackedText,
            location = VPTrackingUiDto.Location.OVERLAY_ACTION_SHEET, type = VPTrackingUiDto.Type.BUTTON,
            action = VPTrackingUiDto.Action.SHARE,
            asset = VPTrackingUiDto.Asset.CONTENT, interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.SHARE_BUTTON)
        TrackingFacade.trackUiInteractionFrameContent(block = builtBlock,content  = builtContent, ui = uiDto)

        adapter.listClickCallback.onProductShare(product)
        // The dialog is dismissed only after the share callback returns.
        dialog!!.dismiss()
    }
}
