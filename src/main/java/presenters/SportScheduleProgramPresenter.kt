package presenters

import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bratebex.network.dto.VPProduct
import com.bumptech.glide.Glide
import org.joda.time.DateTime

/**
 * An event of the sports schedule: its image, title and start time, with "LIVE" while it is on
 * air. The view is tagged with the product's guid (or its content's hash), and the bound views are
 * kept, so a time update (payload "PAYLOAD_TIME_UPDATE") redraws only the time line.
 */
class SportScheduleProgramPresenter : Presenter() {

    val boundViewHolders = mutableSetOf<ViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT)
        }
        return ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val product = item as VPProduct
        val card = viewHolder.view as ImageCardView
        card.tag = product.system?.guid ?: product.content?.hashCode()
        card.titleText = product.title
        card.contentText = timeText(product)
        val image = product.content?.images?.landscapeImage
        card.mainImageView?.let { view ->
            if (image != null) Glide.with(card).load(image.getUrl(CARD_WIDTH, CARD_HEIGHT)).into(view)
        }
        boundViewHolders.add(viewHolder)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_TIME_UPDATE)) {
            (viewHolder.view as ImageCardView).contentText = timeText(item as VPProduct)
        } else {
            onBindViewHolder(viewHolder, item)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        boundViewHolders.remove(viewHolder)
        val card = viewHolder.view as ImageCardView
        card.mainImageView?.let { Glide.with(card).clear(it) }
        card.mainImage = null
    }

    private fun timeText(product: VPProduct): String {
        val start = product.startTime ?: return ""
        val end = product.endTime
        val now = DateTime.now()
        val live = !start.isAfter(now) && (end == null || end.isAfter(now))
        return if (live) "LIVE ${start.toString("HH:mm")}" else start.toString("HH:mm")
    }

    companion object {
        const val PAYLOAD_TIME_UPDATE = "PAYLOAD_TIME_UPDATE"
        private const val CARD_WIDTH = 320
        private const val CARD_HEIGHT = 180
    }
}
