/*
 * Handles the remove button in a continue-watching action sheet. It first tracks the click, using
 * the text of a binding view as the copy. A request follows only when the session is logged in,
 * the product has a delete-progress link and a user id is known. That request calls the link with
 * the user id and a ReloadCallback for the adapter. The dialog is dismissed afterwards, whether or
 * not a request was sent.
 */
package app.blocks

import android.view.View
import api.VPApi
import app.databinding2.ItemActionsBinding
import app.dialog3.ResizableBottomSheetDialog
import app.executor.TrackingFacade
import app.profile5.UserSession
import app.tracking2.TrackingMapper
import app.tracking2.blockPresentation
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class ProductRemoveClickListener(
    val product: VPProduct,
    val adapter: ContinueWatchingAdapter,
    val binding: ItemActionsBinding?,
    val dialog: ResizableBottomSheetDialog?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val block = adapter.block
        val trackedText = binding!!.moreInfoText.text.toString()
        val content =
            productCreativeContent(
                product, VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                blockPresentation(block)
            )
        // The block is reported as a single standard creative type, with a medium card whose
        // presentation follows the block.
        val creativeType = arrayListOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)
        val builtBlock = TrackingMapper.buildBlockDtoByType(block, creativeType)
        val builtContent = TrackingMapper.buildContentDto(product, content)
        val uiDto = VPTrackingUiDto(
            copy = trackedText, location = VPTrackingUiDto.Location.OVERLAY_ACTION_SHEET,
            type = VPTrackingUiDto.Type.BUTTON, action = VPTrackingUiDto.Action.REMOVE,
            asset = VPTrackingUiDto.Asset.CONTENT, interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.REMOVE_BUTTON
        )
        TrackingFacade.trackUiInteractionFrameContent(builtBlock, builtContent, uiDto)

        // A missing session, a logged-out user, a missing delete link or a null user id each skip
        // the request without notice, but the dialog still closes.
        val session = UserSession.instance
        if (session != null && session.isLoggedIn()) {
            if (product!!.getDeleteProgressLink() != null) {
                val url = product.getDeleteProgressLink()!!.href
                val user = UserSession.instance
                val userId = user?.userId
                if (userId != null) {
                    VPApi.requestWithUserId(url, userId, ReloadCallback(adapter))
                }
            }
        }

        // The dialog must be non-null, as must the binding read above, or the click throws after
        // tracking has been sent.
        dialog!!.dismiss()
    }
}
