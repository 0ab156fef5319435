package presentation

import binding.FrameBinding
import binding.ProductViewBinder
import com.bratebex.android.features.base.BaseContentFragment
import com.bratebex.network.dto.VPFrame
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.block.Block
import common.ProductFormatter
import session.PlayerSession
import viewholder.ContentHolder
import viewholder.ProductHeaderViewHolder

/**
 * Shows the item selected on a TV content screen ([host]) in its details area ([holder]): a
 * product through [listener] (the screen's product binder), a feature frame through the screen's
 * frame binding. Screens drop their views from it when their view goes.
 */
open class ContentPresenter(
    var host: BaseContentFragment?,
    var listener: ProductViewBinder?,
    var holder: ContentHolder?,
) {
    /** The product header of screens that show one (the sports rights page). */
    var viewHolder: ProductHeaderViewHolder? = null

    /** The block the selected item belongs to. */
    var block: Block? = null

    /** Told of clicks on the shown item. */
    var productClickListener: ((Any) -> Unit)? = null

    /** The player of a trailer shown in the details area, if any. */
    var playerController: PlayerSession.PlayerController? = null

    /**
     * Shows [data] in the details area; [expanded] shows the long description. Items that are
     * neither a product nor a frame empty it.
     */
    open fun bind(data: Any?, expanded: Boolean) {
        val views = viewHolder ?: holder ?: return
        val title = views.title ?: return
        when (data) {
            is VPProduct -> {
                listener?.bindTitle(data, title)
                views.description?.let { listener?.bindDescription(data, it, expanded) }
                views.metadata?.text = ProductFormatter.formatSubtitle(title.context, data)
                views.image?.let { listener?.bindImage(data, it) }
            }
            is VPFrame -> (listener as? FrameBinding)?.bindFrame(data, title, views.description, views.image)
            else -> {
                title.text = null
                views.description?.text = null
                views.metadata?.text = null
            }
        }
    }
}
