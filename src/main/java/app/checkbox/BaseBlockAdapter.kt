package app.checkbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MosaicGridLiteSingleItemBinding
import com.bratebex.android.vc2.model.block.VPListBlock
import product.ui.ProductPageListener

/**
 * A list block shown as one full-width row per product, for blocks styled "upcoming"; the rows
 * show the upcoming label through the product holder's binding. A tap hands the row's position to
 * the listener's onTabSelected, a long press the product to onProductLongPressed. Products
 * appended to the block's list (ProductsAppendRunnable) are shown once notified.
 */
open class BaseBlockAdapter(
    @JvmField val block: VPListBlock,
    val listener: ProductPageListener
) : RecyclerView.Adapter<BaseBlockAdapter.ItemHolder>() {

    class ItemHolder(binding: MosaicGridLiteSingleItemBinding, listener: ProductPageListener) :
        ProductViewHolder(binding, listener)

    override fun getItemCount(): Int = block.products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(MosaicGridLiteSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val product = block.products[position]
        holder.bindProduct(product, block)
        holder.itemView.setOnClickListener { listener.onTabSelected(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            listener.onProductLongPressed(product)
            true
        }
    }
}
