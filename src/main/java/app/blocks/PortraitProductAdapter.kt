/*
 * Adapts a list block's products into portrait grid tiles for a RecyclerView. Each full bind wraps
 * the product in a new MutableStateFlow, binds the holder to it, passes the same flow to the
 * optional bindCallback, and sets click listeners only for real products. A partial bind with a
 * Bundle payload on a movie refreshes only the progress view, and recycling unbinds the holder
 * before the base adapter's handling.
 */
package app.blocks

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.grid.GridProductViewHolder
import app.productpage.BlockTypeMapper
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import app.databinding2.GenericGridItemBinding
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeMovie
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Block adapter showing its products as portrait grid items.
 */
class PortraitProductAdapter(
    context: Context,
    listener: BaseAuthFragment,
    block: VPListBlock,
    schedule: SectionFragment?,
    val lifecycleOwner: BaseAuthFragment,
    val bindCallback: ((StateFlow<VPProduct>) -> Unit)?
) : BaseProductBlockAdapter<GridProductViewHolder>(context, listener, block, schedule) {

    override fun getItemViewType(position: Int): Int {
        return BlockTypeMapper.BlockType.TYPE_PORTRAIT.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridProductViewHolder {
        return GridProductViewHolder(
            lifecycleOwner,
            // A row's tile takes a grid item's width (the binding's grid appearance), not the row's.
            GenericGridItemBinding.inflate(inflater, parent).apply { setIsPlayable(true) },
            listClickCallback
        )
    }

    override fun onBindViewHolder(holder: GridProductViewHolder, position: Int) {
        val product = getProduct(position)
        // A new flow is made on every bind, and the holder and bindCallback share that one
        // instance.
        val updater = MutableStateFlow(product)
        holder.bind(updater, true)
        bindCallback?.invoke(updater)
        // Placeholders get their listeners cleared because a recycled view may still carry
        // listeners set for an earlier real product.
        if (!product.isPlaceholder()) {
            setProductClickListeners(holder.itemView, product)
        } else {
            clearClickListeners(holder.itemView)
        }
    }

    override fun onViewRecycled(holder: GridProductViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: GridProductViewHolder, position: Int, payloads: MutableList<Any>) {
        val product = getProduct(position)
        // Only the first payload is checked. A movie with a Bundle there gets just its progress
        // view updated, and every other case goes to the superclass's payload handling.
        if (product.isTypeMovie && payloads.isNotEmpty() && payloads.get(0) is Bundle) {
            bindProgressPayload(holder.binding.itemProgress, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
