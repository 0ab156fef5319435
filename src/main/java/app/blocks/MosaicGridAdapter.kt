package app.blocks

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.MosaicGridBinding
import app.image.ImageLoader
import app.productpage.BlockTypeMapper
import app.resources.AttrResources
import app.resources.DimenIds
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import image.transform.RoundedTransformation
import java.util.Collections
import logintv.isTablet

class MosaicGridAdapter(
  context: Context,
  listClickCallback: BaseAuthFragment,
  block: VPListBlock,
  sectionFragment: SectionFragment?
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, sectionFragment) {
  /**
   * Set only when isReordered is true at construction. Reading it otherwise throws.
   */
  private lateinit var reorderedProducts: List<VPProduct>
  /**
   * Declared before init, so it is already set when isReordered is evaluated there.
   */
  private val isTablet = context.isTablet()

  init {
    if (isReordered) {
      // This is a copy of block.products, so the swap leaves the block's own list untouched. The
      // click lookup in onBindViewHolder reads this copy too, so it sees the swapped order.
      // Collections.swap needs a mutable list of at least three items, and isReordered guarantees
      // five or more.
      reorderedProducts = block.products.toMutableList()
      // Swaps the second and third product of the copied list
      Collections.swap(reorderedProducts, 1, 2)
    }
  }

  override fun getItemCount(): Int {
    // Phone with 6+ items shows 6. Five items, or a tablet with 6, shows 5. Tablet with 7+ shows
    // 7. Fewer than 5 shows nothing.
    return if (!isTablet && block.products.size >= 6) {
      6 // we show a maximum of 6 on non-tablets
    } else if (block.products.size in 5..6) {
      5
    } else if (block.products.size >= 7) {
      7 // we show a maximum of 7 on tablets
    } else {
      0 // we show "nothing" if we have less than 5
    }
  }

  override fun getItemViewType(position: Int): Int {
    // Every cell uses the same mosaic view type.
    return BlockTypeMapper.BlockType.TYPE_MOSAIC_GRID.ordinal
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val mgHolder = holder as MosaicViewHolder
    val context = mgHolder.itemView.context
    val placeholderResourceId =
      resolvePlaceholderResId(AttrResources.imagePlaceholderRounded, context)

    val product = if (isReordered) reorderedProducts[position] else block.products[position]
    mgHolder.bindProduct(product, placeholderResourceId)
    setProductClickListeners(mgHolder.itemView, product)
  }

  override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
    val binding = MosaicGridBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return MosaicViewHolder(binding)
  }

  internal class MosaicViewHolder(val binding: MosaicGridBinding) : ViewHolder(
    binding.rootView
  ) {
    /**
     * Read once per holder and reused for every image bound to it.
     */
    private val cornerRadius = binding.rootView.context.resources.getDimension(DimenIds.image_kids_edge_radius)

    fun bindProduct(product: VPProduct, placeholderResourceId: Int) {
      ImageLoader.instance.loadWithOptions(
        binding.mosaicGridImage,
        product.imageModel.getCoverart23Url(),
        RoundedTransformation(cornerRadius),
        placeholderResourceId,
        true,
        true
      )
    }
  }

  /**
   * The reordered property will be true if
   * - its a tablet and there are equal or more than 5 and less than 7
   * - it is on a phone and there is 5 items
   */
  private val isReordered: Boolean
    get() = if (block.products.size == 5) {
      // Computed on each access from the current product count, not cached.
      true
    } else isTablet && block.products.size in 5..6
}
