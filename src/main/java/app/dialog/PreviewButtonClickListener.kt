/*
 * On a button tap in the preview dialog, records a tracking event for the preview's list block and
 * product, then opens the product page. The block and product are read from static fields on
 * VPPreviewDialogActivity, so both must be set before a tap. The button's current text is sent as
 * the UI copy.
 */
package app.dialog

import android.view.View
import com.google.android.material.button.MaterialButton
import com.bratebex.android.vc2.dialog.VPPreviewDialogActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.executor.TrackingFacade
import app.tracking2.TrackingEvents

internal class PreviewButtonClickListener(private val activity: VPPreviewDialogActivity, private val button: MaterialButton) : View.OnClickListener {

    override fun onClick(v: View?) {
        val product = VPPreviewDialogActivity.previewProduct
        // If either static field is null, the !! throws before anything is tracked or opened.
        val block = VPPreviewDialogActivity.previewBlock!!
        val productRef = VPPreviewDialogActivity.previewProduct!!
        val label = button.text.toString()

        // Tracking happens before navigation, so the event is recorded even when openProductPage
        // then returns early.
        trackOpenTodayPlayable(block, productRef, label)

        activity.openProductPage()
    }

    private fun trackOpenTodayPlayable(listBlock: VPListBlock, product: VPProduct, uiCopy: String) {
        // The event describes a click on a button in an overlay that opens a product; the third
        // field of the UI dto is left null.
        TrackingFacade.trackUiInteractionFrameContent(
            TrackingEvents.createListBlockDto(listBlock),
            TrackingEvents.createListBlockContent(product, listBlock),
            VPTrackingUiDto(
                uiCopy,
                VPTrackingUiDto.Location.OVERLAY,
                null,
                VPTrackingUiDto.Action.OPEN,
                VPTrackingUiDto.Asset.PRODUCT,
                VPTrackingUiDto.Interaction.CLICK,
                VPTrackingUiDto.Element.BUTTON
            )
        )
    }
}
