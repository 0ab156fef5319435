/*
 * Narrows the inherited HeaderViewCache lookup so that an item gets a header view only when the
 * adapter contract reports a non-negative header id. A negative id yields null.
 */
package app.decoration

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.episodes.block.AdapterContract

class HeaderViewFactory(private val adapterContract: AdapterContract, orientation: StickyOrientation) :
    HeaderViewCache(adapterContract, orientation) {
    override fun getHeaderView(view: RecyclerView, itemAdapterPosition: Int): View? {
        return if (adapterContract.getHeaderId(itemAdapterPosition) >= 0) {
            super.getHeaderView(view, itemAdapterPosition)
        } else {
            null
        }
    }
}
