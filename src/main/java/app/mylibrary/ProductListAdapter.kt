/*
 * Shows library products in a RecyclerView and diffs submitted lists by product id and content.
 * Binding a row sets its product into the data binding and shows the bottom gradient only for
 * products that have been partly watched. It also loads a cover image sized to the image view,
 * using getCoverart169Url on tablets and getCoverart23Url otherwise. If the row is not laid out
 * yet, an ImageLayoutListener loads the image after layout. Rows attached near the end of the list
 * are passed to onNearEnd.
 */
package app.mylibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemMyLibraryBinding
import app.image.ImageLoader
import com.google.android.gms.cast.framework.R as CastR
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.MutableStateFlow
import logintv.isTablet

/**
 * onProductClick is given to each holder's click listener; onNearEnd is called for items near the
 * end of the list.
 */
class ProductListAdapter(
    private val onProductClick: (VPProduct) -> Unit,
    private val onNearEnd: ProductSelectHandler
) : ListAdapter<VPProduct, ProductListAdapter.ProductViewHolder>(ProductListAdapter.ProductDiffCallback()) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = getItem(position) ?: return

        holder.binding.product = MutableStateFlow(product)

        // For example, a watchedPercentage of 0 hides the gradient and 35 shows it.
        holder.binding.bottomGradient.visibility = if(product.productUserData.productProgressData.watchedPercentage > 0) View.VISIBLE else View.GONE

        val isTablet = holder.binding.root.context.isTablet()
        val imageUrl = if (isTablet) product.imageModel.getCoverart169Url() else product.imageModel.getCoverart23Url()

        val view = holder.binding.root
        // A laid-out view with no pending layout already has its final size. Otherwise the image
        // view's width and height may still be zero or stale, so the load waits for the next
        // layout.
        if (view.isLaidOut && !view.isLayoutRequested) {
            ImageLoader.instance.loadSized(holder.binding.productImage, imageUrl, holder.binding.productImage.width, holder.binding.productImage.height, CastR.drawable.cast_album_art_placeholder_large )
        } else {
            view.addOnLayoutChangeListener(ImageLayoutListener(holder.binding, imageUrl))
        }

        // Applies the binding now, so a reused row shows the new product before it is drawn
        // instead of one frame later.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMyLibraryBinding.inflate(inflater, parent, false)

        // The click callback goes to the holder, which attaches it to the product image only.
        return ProductViewHolder(binding, onProductClick)
    }

    override fun onViewAttachedToWindow(holder: ProductViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Any item within the last three positions is passed to onNearEnd when attached.
        if (holder.bindingAdapterPosition >= itemCount - 3) {
            onNearEnd.invoke(getItem(holder.absoluteAdapterPosition))
        }
    }

    override fun submitList(list: MutableList<VPProduct>?) {
        // A fresh ArrayList means that resubmitting the caller's mutated list still gets diffed,
        // because ListAdapter ignores a list that is the same instance as its current one.
        super.submitList(if (list != null) ArrayList(list) else null)
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<VPProduct>() {
        /**
         * Matching productId means the same item. Unequal contents with the same id cause the row
         * to be rebound in place rather than removed and reinserted.
         */
        override fun areContentsTheSame(oldItem: VPProduct, newItem: VPProduct): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: VPProduct, newItem: VPProduct): Boolean =
            oldItem.productId == newItem.productId
    }

    inner class ProductViewHolder(
        val binding: ItemMyLibraryBinding,
        onItemClick: (VPProduct) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener reads the position at click time, so it stays correct after items move.
            binding.productImage.setOnClickListener(ProductClickListener(onItemClick, this@ProductListAdapter, this))
        }
    }
}
