/*
 * Binds each product of a list block into a large row card. onCreateViewHolder inflates a
 * BigRowBinding for each holder, and onBindViewHolder fills it with the product, the click
 * callback, a tracking payload and a poster image. Every position reports the same view type, so
 * all holders share one layout. The block, context and callback come from BaseProductBlockAdapter,
 * and the block's products list is indexed directly by adapter position.
 */
package app.blocks

import app.ui2.ThemeUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.carousel.FeatureBoxListHost
import app.databinding2.BigRowBinding
import app.executor.TrackingPayload
import app.image.ImageLayout
import app.image.ImageLoader
import app.productpage.BlockTypeMapper.BlockType
import app.tracking2.TrackingMapper
import app.tracking2.blockPresentation
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.tracking.dto.VPTrackingBlockDto.BlockCreativeType
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeSize
import com.bratebex.tracking.dto.VPTrackingUiDto
import product.ui.ProductPageListener

class BigRowAdapter(
    context: Context,
    listClickCallback: ProductPageListener,
    block: VPListBlock,
    featureBoxListHost: FeatureBoxListHost?
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, featureBoxListHost) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: BigRowBinding = BigRowBinding.inflate(inflater, parent, false)
        return BigRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bigRowViewHolder = holder as BigRowViewHolder
        // The cast throws ClassCastException if the entry at this position is not a VPProduct, so
        // this block may hold only real products.
        val product = block.products[position] as VPProduct
        val binding = bigRowViewHolder.binding
        binding.product = product
        binding.actionProduct = listClickCallback
        val productContentDto = productCreativeContent(product, CreativeSize.LARGE, blockPresentation(block))
        // The payload combines three parts: the block tagged as BIG_ROW, the product content at
        // LARGE creative size, and a frame click that opens the product. It is stored on the
        // binding next to the product and the callback.
        binding.productRights = TrackingPayload(
            TrackingMapper.buildBlockDtoByType(block, listOf(BlockCreativeType.BIG_ROW)),
            TrackingMapper.buildContentDto(product, productContentDto),
            VPTrackingUiDto(VPTrackingUiDto.Element.FRAME.value, VPTrackingUiDto.Location.BLOCK, VPTrackingUiDto.Type.BLOCK, VPTrackingUiDto.Action.OPEN, VPTrackingUiDto.Asset.PRODUCT, VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.FRAME)
        )
        ImageLoader.instance.loadWithScale(binding.bigRowPoster, product.imageModel.getCoverart169Url(), ImageLayout.LANDSCAPE_FULLWIDTH)
        val context = binding.bigRowPoster.context
        // The layout params are changed in place, so the new width takes effect at the next layout
        // pass; in portrait this block leaves the width untouched.
        if (ThemeUtils.isLandscape(context)) {
            val params = binding.bigRowImage.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Returns one constant for every position, which is why onCreateViewHolder can ignore
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return BlockType.TYPE_BIG_ROW.ordinal
    }

    class BigRowViewHolder(val binding: BigRowBinding) : RecyclerView.ViewHolder(binding.root)
}
