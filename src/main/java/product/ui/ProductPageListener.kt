/*
 * Declares the callbacks a product page raises toward its host, covering paging, tabs, selection,
 * sharing, playback and URLs. Most members are abstract. The three default methods prepare a
 * product or record tracking, then pass it to the abstract onProductSelected or
 * onProductTransitionTracked. An implementer therefore only has to supply those two to get the
 * default behaviour.
 */
package product.ui

import android.view.View
import app.blocks.PromoStreamBinder
import app.executor.TrackingFacade
import app.executor.TrackingPayload
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.tracking.facades.TrackingHandler

interface ProductPageListener {
    fun onPageChanged(position: Int)

    fun onProductDismissed(product: VPProduct)

    fun onProductExpanded(product: VPProduct)

    fun onProductLongPressed(product: VPProduct)

    /** A long press on a product of a list block: the product's preview. */
    fun onProductPreview(product: VPProduct, listBlock: VPListBlock?)

    fun onProductPlay(product: VPProduct, promoter: PromoStreamBinder)

    fun onProductSelected(product: VPProduct, listBlock: VPListBlock?)

    fun onProductSelectedFromList(product: VPProduct, listBlock: VPListBlock)

    fun onProductShare(product: VPProduct)

    /**
     * Sets the start time to -1 and runs the optional handler before the transition is requested.
     * It then requests the transition with no views, no handler and playback on.
     */
    fun onProductStartFromBeginning(product: VPProduct, trackingHandler: TrackingHandler?) {
        product.setCustomStartTime(-1)
        if (trackingHandler != null) {
            trackingHandler.handle()
        }
        onProductTransitionTracked(null, null, product, null, true)
    }

    /**
     * Tracking sends the payload's block, content and ui to the facade before selection. A null
     * payload only skips tracking, and the selection always passes a null list block.
     */
    fun onProductTracked(product: VPProduct, trackingPayload: TrackingPayload?) {
        if (trackingPayload != null) {
            TrackingFacade.trackUiInteractionFrameContent(
                trackingPayload.block,
                trackingPayload.content,
                trackingPayload.ui
            )
        }
        onProductSelected(product, null)
    }

    fun onProductTransition(product: VPProduct, view: View, view2: View)

    fun onProductTransitionTracked(
        view: View?,
        view2: View?,
        product: VPProduct,
        trackingHandler: TrackingHandler?,
        startPlayback: Boolean
    )

    fun onProductWatchLive(product: VPProduct)

    /**
     * Unlike onProductStartFromBeginning, this sets the start time to 0 and requires a non-null
     * handler, which runs before the transition starts.
     */
    fun onSportsProductTracked(product: VPProduct, sportsBlockTrackingHandler: SportsBlockTrackingHandler) {
        product.setCustomStartTime(0)
        sportsBlockTrackingHandler.handle()
        onProductTransitionTracked(null, null, product, null, true)
    }

    fun onTabSelected(position: Int)

    fun onUrlOpened(url: String)
}
