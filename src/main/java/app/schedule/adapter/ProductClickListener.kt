/*
 * Handles taps on a schedule event card. It first converts the sport product to a VPProduct; if
 * conversion throws a JSONException, the error is logged and the tap does nothing more. When the
 * owning fragment has a context and the product is playable now, it records a PLAY click and
 * passes the card's info button and progress bar to the fragment to start the transition.
 * Otherwise it records an OPEN click and opens the sport sheet. Both tracking calls build the same
 * frame content from the VPProduct and differ only in action and asset.
 */
package app.schedule.adapter

import android.view.View
import app.databinding2.SportEventNewDesignLayoutBinding
import app.executor.TrackingFacade
import app.logging2.AppLog
import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.toVPProduct
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Element as ClientElement
import com.bratebex.tracking.dto.VPTrackingUiDto.Icon as ClientElementType
import com.bratebex.tracking.dto.VPTrackingUiDto.Location as ScreenType
import com.bratebex.tracking.dto.VPTrackingUiDto.Action as TrackingAction
import com.bratebex.tracking.dto.VPTrackingUiDto.Asset as TrackingActor
import com.bratebex.tracking.dto.VPTrackingUiDto.Interaction as TrackingEventType
import org.json.JSONException

class ProductClickListener(
    private val adapter: ScheduleAdapter,
    private val product: VPSportProduct,
    private val binding: SportEventNewDesignLayoutBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = adapter.fragment
        val infoButton = binding.sportEventInfoButton
        val progressBar = binding.sportEventCircularProgressbar

        // Stays null when conversion fails, which makes the rest of the click a no-op after
        // logging.
        var vpProduct: VPProduct? = null
        try {
            vpProduct = product.toVPProduct()
        } catch (e: JSONException) {
            AppLog.logException(e)
        }

        if (vpProduct != null) {
            // A fragment with a null context also falls through to the sheet branch rather than
            // the playback one.
            if (fragment.context != null && product.isPlayableNow()) {

                TrackingFacade.trackUiInteractionFrameContent(
                    fragment.buildTrackingBlock(),
                    TrackingEvents.createSmallLandscapeContent(vpProduct),
                    VPTrackingUiDto(ClientElementType.BLOCK_CONTENT_FRAME.value,
                        ScreenType.SPORT_TABLEAU,
                        null,
                        TrackingAction.PLAY,
                        TrackingActor.CONTENT,
                        TrackingEventType.CLICK,
                        ClientElement.FRAME)
                )

                // The tracking event is sent before the fragment starts the transition.
                fragment.onProductTransitionTracked(infoButton, progressBar, vpProduct, null, false)
            } else {

                TrackingFacade.trackUiInteractionFrameContent(
                    fragment.buildTrackingBlock(),
                    TrackingEvents.createSmallLandscapeContent(vpProduct),
                    VPTrackingUiDto(ClientElementType.BLOCK_CONTENT_FRAME.value,
                        ScreenType.SPORT_TABLEAU,
                        null,
                        TrackingAction.OPEN,
                        TrackingActor.PRODUCT,
                        TrackingEventType.CLICK,
                        ClientElement.FRAME)
                )
                // Writes the logo URL onto the same product instance held in the adapter's list
                // before the sheet reads it, so the value remains on that item afterwards.
                product.sportLogoUrl = vpProduct.imageModel.getSportsLogoUrl()
                fragment.showSportSheet(product)
            }
        }
    }
}
