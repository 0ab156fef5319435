/*
 * Shows a sports rights block's products as portrait or landscape items, deciding the layout
 * afresh through useLandscapeItems on each call. The view type, holder creation and binding all
 * follow that check. Binding fills the data-binding variables and sets a primary-action click
 * listener on portrait items or a secondary-action one on landscape items. trackProductClick
 * builds block, UI and content tracking DTOs, converts them, and sends them as one frame content
 * interaction event.
 */
package app.blocks

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.carousel.FeatureBoxListHost
import app.executor.TrackingFacade
import com.bratebex.android.R
import app.tracking.mapper.TrackingDtoMapper
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import app.ui2.ThemeUtils
import app.databinding2.ProductImageBinding as ListItemSportsRightBinding
import app.databinding2.ListItemSportsRightLandscapeBinding
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.network.model.ContentData
import logintv.isTablet
import product.ui.ProductPageListener

/**
 * Adapter for sports rights blocks; on tablets it uses landscape items while the block holds few products.
 */
class SportsRightAdapter(
    context: Context,
    navigator: ProductPageListener,
    block: VPListBlock,
    listener: FeatureBoxListHost?
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, navigator, block, listener) {

    /**
     * The view type is a layout resource id, so when the landscape decision changes RecyclerView
     * does not reuse holders of the other layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (useLandscapeItems()) {
            R.layout.list_item_sports_right_landscape
        } else {
            R.layout.list_item_sports_right
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored and useLandscapeItems is checked again; this matches getItemViewType
        // only while the product count and orientation stay the same between the two calls.
        if (useLandscapeItems()) {
            val binding = ListItemSportsRightLandscapeBinding.inflate(inflater, parent, false)
            return LandscapeViewHolder(binding)
        } else {
            val binding = ListItemSportsRightBinding.inflate(inflater, parent, false)
            return PortraitViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = getProduct(position)
        if (holder is PortraitViewHolder) {
            val binding = holder.binding
            binding.product = product
            // selected carries the current landscape decision into the layout.
            // executePendingBindings applies the variables immediately, so a recycled item does
            // not show the previous product for a frame.
            binding.index = 0
            binding.selected = useLandscapeItems()
            binding.executePendingBindings()
            holder.itemView.setOnClickListener(ProductPrimaryActionClickListener(this, product))
        } else if (holder is LandscapeViewHolder) {
            val binding = holder.binding
            binding.product = product
            binding.index = 0
            binding.selected = useLandscapeItems()
            binding.executePendingBindings()
            holder.itemView.setOnClickListener(ProductSecondaryActionClickListener(this, product))
        }
    }

    // Landscape items are only used on tablets, and only while the block is small enough for them.
    fun useLandscapeItems(): Boolean {
        if (!mContext.isTablet()) {
            return false
        }
        // In landscape, fewer than 9 products means landscape items; upright, fewer than 6. For
        // example, 7 products gives landscape items on a tablet held sideways and portrait items
        // when it is held upright.
        return if (ThemeUtils.isLandscape(mContext)) {
            filteredProducts.size < 9
        } else {
            filteredProducts.size < 6
        }
    }

    fun trackProductClick(product: VPProduct) {
        // The block DTO is built with STANDARD as its only creative type.
        val blockDto = TrackingMapper.buildBlockDtoByType(
            block,
            listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)
        )
        // The content DTO is built with an X_LARGE creative in PAGE presentation made from the
        // product.
        val contentDto = TrackingMapper.buildContentDtoOrDefault(
            product,
            productCreativeContent(
                product,
                VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.PAGE
            )
        )
        val uiDto = VPTrackingUiDto(
            VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
            VPTrackingUiDto.Location.BLOCK,
            action = VPTrackingUiDto.Action.OPEN,
            asset = VPTrackingUiDto.Asset.PRODUCT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.FRAME
        )
        // Each DTO is converted to its data form, and the content data is tagged as an INTERACTION
        // event.
        val convertedBlockDto = TrackingDtoMapper.toBlockData(blockDto)
        val convertedUiDto = TrackingDtoMapper.toUiData(uiDto)
        // houseId is set to the product's houseId.
        val convertedContentDto = TrackingDtoMapper.toContentData(
            contentDto,
            ContentData.TrackingEventType.INTERACTION
        ).copy(
            houseId = contentDto.houseId
        )
        // The payload holds the block data, the UI data and a one-element list of content data, in
        // that order.
        val eventData = listOf(convertedBlockDto, convertedUiDto, listOf(convertedContentDto))
        TrackingFacade.trackingEngine.trackEvent(VPTrackingEvent.UI_INTERACTION_FRAME_CONTENT, eventData)
    }

    /**
     * These holders only keep the typed binding, so that onBindViewHolder can tell the two layouts
     * apart by holder class.
     */
    inner class PortraitViewHolder(val binding: ListItemSportsRightBinding) : RecyclerView.ViewHolder(binding.root)
    inner class LandscapeViewHolder(val binding: ListItemSportsRightLandscapeBinding) : RecyclerView.ViewHolder(binding.root)
}
