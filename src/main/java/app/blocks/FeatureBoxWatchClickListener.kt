/*
 * Handles a tap on the watch-now button of a featurebox frame. It takes the product from the
 * frame's first action and rebuilds it as a VPProduct through a Gson-to-JSONObject round trip. It
 * then hands that product to the page listener as a product transition, and reports a play click
 * for the featurebox block and frame content. The holder supplies the featurebox block, and the
 * frame page fixes which frame was tapped.
 */
package app.blocks

import android.view.View
import product.ui.ProductPageListener
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import com.google.gson.Gson
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPFramePage
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import org.json.JSONObject

internal class FeatureBoxWatchClickListener(
    private val holder: PlayerFeatureboxAdapter.FeatureboxViewHolder,
    private val framePage: VPFramePage,
    private val listener: ProductPageListener?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val featurebox = holder.block
        // Only the first action counts; a null or empty action list, or an action without a
        // product, makes the tap do nothing at all, tracking included.
        val action = framePage.frame.actions?.getOrNull(0)

        action?.product?.let { product ->
            val vpProduct = VPProduct(JSONObject(Gson().toJson(product)), "").apply {
                // One-based place of this page in the featurebox, e.g. the third page gives 3; a
                // page missing from the list gives 0 because indexOf returns -1.
                position = featurebox.framePages.indexOf(framePage) + 1
            }

            listener?.onProductTransitionTracked(
                null,
                null,
                vpProduct,
                null,
                false,
            )

            TrackingFacade.trackUiInteractionFrameContent(
                TrackingMapper.buildBlockDtoByType(
                    featurebox,
                    listOf(VPTrackingBlockDto.BlockCreativeType.FEATURE_BOX)
                ),
                TrackingMapper.buildContentDtoFromFrame(framePage.frame),
                VPTrackingUiDto(
                    "watch now",
                    VPTrackingUiDto.Location.FEATUREBOX_FRAME,
                    VPTrackingUiDto.Type.BLOCK,
                    VPTrackingUiDto.Action.PLAY,
                    VPTrackingUiDto.Asset.CONTENT,
                    VPTrackingUiDto.Interaction.CLICK,
                    VPTrackingUiDto.Element.BUTTON
                )
            )
        }
    }
}
