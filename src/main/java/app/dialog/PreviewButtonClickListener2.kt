/*
 * Handles taps on the preview dialog's play button. It first records a play click in tracking,
 * using the button's current text as the label. If a Chromecast session is active, it sends the
 * product to the cast device and closes the dialog. Otherwise it starts local playback, at most
 * once per dialog.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.executor.TrackingFacade
import app.timeline.SendEmailComposables
import app.tracking2.TrackingEvents
import app.ui2.setVisible
import com.google.android.material.button.MaterialButton
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.vc2.dialog.VPPreviewDialogActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingUiDto

class PreviewButtonClickListener2(
    val activity: VPPreviewDialogActivity,
    val button: MaterialButton): View.OnClickListener {

    override fun onClick(v: View) {
        // Block and product for tracking come from static fields on the dialog activity class,
        // while the playback branches read the product from the activity instance.
        val block = VPPreviewDialogActivity.listBlock
        val product: VPProduct = VPPreviewDialogActivity.product
        val label = button.text.toString()
        TrackingFacade.trackUiInteractionFrameContent(
            TrackingEvents.blockTrackingDto(block),
            TrackingEvents.contentForListBlock(product,block),
            VPTrackingUiDto(
                label,
                VPTrackingUiDto.Location.OVERLAY,
                action = VPTrackingUiDto.Action2.PLAY,
                asset = VPTrackingUiDto.Asset.CONTENT,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = VPTrackingUiDto.Element.BUTTON
            )
        )
        SendEmailComposables.onPlayClicked()
        // A connecting session counts as active, so a tap during cast setup already goes to the
        // remote player.
        if (VPChromecastManager.getInstance().isConnected || VPChromecastManager.getInstance().isConnecting) {
            // The dialog finishes with RESULT_CANCELED whether or not a product could be loaded
            // remotely.
            activity.setResult(Activity.RESULT_CANCELED)
            val product2 = activity.currentProductInfo().product
            if (product2 != null) {
                VPChromecastManager.getInstance().loadRemoteMedia(product2)
            }
            activity.finish()
        } else if (!activity.isRequested) {
            // The flag is set before the product check, so later taps are ignored even when
            // productInfo held no product.
            activity.isRequested = true
            activity.progressBar?.setVisible()
            val p = activity.productInfo?.product
            if (p != null) {
                activity.selectedProduct = p
                // The intent is built from the product taken from productInfo, which is also
                // stored as selectedProduct before playback starts.
                val intent = activity.buildPlaybackIntent(1, null, p)
                activity.startPlayback(intent, true)
            }
        }
    }
}
