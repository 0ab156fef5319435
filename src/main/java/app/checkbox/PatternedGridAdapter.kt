/*
 * Binds a list block's products into a RecyclerView as generic grid tiles. When the block is
 * styled as a patterned grid, each position reports a view type taken from a repeating span
 * pattern. Every holder is the same grid tile, and each bind wires the product's click handling
 * and pushes the product into the holder.
 */
package app.checkbox

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.blocks.BaseProductBlockAdapter
import app.blocks.GridSpan
import app.blocks.SectionLayouts
import app.databinding2.GenericGridItemBinding
import app.grid.GridProductViewHolder
import app.tvgrid.BaseAuthFragment
import app.schedule.SectionFragment
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeMovie
import kotlinx.coroutines.flow.MutableStateFlow

class PatternedGridAdapter(context: Context, block: VPListBlock, val lifecycleOwner: BaseAuthFragment, val fragment: BaseAuthFragment, val fragmentCallback: SectionFragment?) :
    BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, fragment, block, fragmentCallback) {

    override fun getItemViewType(position: Int): Int {
        if (block.styles.contains("patterned-grid")) {
            val layouts: Array<GridSpan> = SectionLayouts.mixedSpans
            // The position wraps around the pattern. With four spans, position 5 uses index 1 and
            // so repeats the second tile's span count.
            val index = position % layouts.size
            if (index < layouts.size) {
                return layouts[index].getSpanCount()
            }
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GenericGridItemBinding.inflate(inflater, parent)
        // Every view type gets the same tile. The view type only carries the span count for the
        // layout manager.
        return GridProductViewHolder(lifecycleOwner, binding, fragment)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever produces GridProductViewHolder.
        val genericImageViewHolder = holder as GridProductViewHolder
        val product: VPProduct = getProduct(position)
        if (product.isTypeMovie) {
            // no long-press action for movies
            genericImageViewHolder.binding.root.setOnLongClickListener(null)
        }
        // Click handlers are attached only when a section callback exists, so without one the
        // tiles do not react to clicks.
        if (fragmentCallback != null) {
            setProductClickListeners(genericImageViewHolder.itemView, product)
        }

        // Each bind wraps the product in a new state flow. A rebound holder therefore gets its own
        // flow and never shares one with an earlier product.
        val barViewModel = MutableStateFlow(product)
        genericImageViewHolder.bind(barViewModel, false)
    }
}
