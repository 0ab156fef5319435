package cards

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.VPPlaceHolderProduct
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.block.Block
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The cards of the TV product rows and grids: a product's image with its title below, or an
 * empty card for a placeholder while the row loads. Grids show the portrait cover art, all rows
 * the landscape image.
 */
class CardPresenter(
    private val block: Block?,
    private val blockStyle: BlockStyle?,
    private val context: Context?,
    private val requestManager: RequestManager?,
    private val cardType: Int = BaseCardView.CARD_TYPE_INFO_UNDER,
) : Presenter() {

    /** Cards of the given [cardType] (BaseCardView's), for rows without a block. */
    constructor(cardType: Int) : this(null, null, null, null, cardType)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            cardType = this@CardPresenter.cardType
        }
        return ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = viewHolder.view as ImageCardView
        val resources = card.resources
        val portrait = blockStyle == BlockStyle.GRID
        val width = resources.displayMetrics.widthPixels / if (portrait) 7 else 5
        val height = if (portrait) width * 3 / 2 else width * 9 / 16
        card.setMainImageDimensions(width, height)
        when (item) {
            is VPPlaceHolderProduct -> {
                card.titleText = null
                card.mainImage = null
            }
            is VPProduct -> {
                card.titleText = item.title
                val images = item.content?.images
                val image = if (portrait) images?.portraitCoverartImage ?: images?.boxArtImage else images?.landscapeImage ?: images?.landscapeCoverartImage
                (requestManager ?: Glide.with(card)).load(image?.getUrl(width, height)).into(card.mainImageView)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val card = viewHolder.view as ImageCardView
        card.badgeImage = null
        card.mainImage = null
    }
}
