/*
 * Passes a click on a product row to the callback, with the product at the holder's current
 * position. Clicks are ignored while the holder has no position.
 */
package app.mylibrary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.vc2.model.VPProduct

class ProductClickListener(private val onItemClick: (VPProduct) -> Unit, private val adapter: ProductListAdapter, private val holder: ProductListAdapter.ProductViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            val position = holder.absoluteAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val product = adapter.currentList[position]
            onItemClick(product)
        }
    }
