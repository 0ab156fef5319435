package app.checkbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MosaicGridLiteSingleItemBinding
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import product.ui.ProductPageListener

/**
 * The product grid of a category page's list block: one ProductViewHolder per product, bound with
 * the block. A tap hands the row's position to the listener's onTabSelected, a long press the
 * product to onProductLongPressed.
 *
 * products is the block's own list, so a page appended to it (ProductsAppendRunnable) is counted
 * by the block too. Wide screens (a tablet in landscape) show two columns, others one; width is
 * the list's width, split between the columns (0 before the list's first layout, which leaves the
 * inflated width). Each product takes one column: getItemViewType gives that span size, which
 * ConcatSpanSizeLookup reads.
 */
open class BaseProductAdapter(
    val width: Int,
    val owner: LifecycleOwner,
    val block: VPListBlock,
    val listener: ProductPageListener,
    val isWide: Boolean
) : RecyclerView.Adapter<ProductViewHolder>() {

    @JvmField val products: List<VPProduct> = block.products

    /** Columns of the grid the products are laid out in. */
    val spanCount: Int get() = if (isWide) 2 else 1

    override fun getItemCount(): Int = products.size

    override fun getItemViewType(position: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = MosaicGridLiteSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (width > 0) {
            binding.root.layoutParams.width = width / spanCount
        }
        return ProductViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        holder.bindProduct(product, block)
        // The owner's start runs the binding's expressions, which read the product: set once it is bound.
        holder.binding.lifecycleOwner = owner
        holder.itemView.setOnClickListener { listener.onTabSelected(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            listener.onProductLongPressed(product)
            true
        }
    }
}
