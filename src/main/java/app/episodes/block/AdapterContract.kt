package app.episodes.block

import androidx.recyclerview.widget.RecyclerView

/**
 * Operations an adapter supplies for its sticky headers: header view holder creation and binding,
 * the header id of each position and the item count.
 */
interface AdapterContract {

    fun createHeaderViewHolder(parent: RecyclerView) : RecyclerView.ViewHolder
    fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder ,position: Int)
    fun getHeaderId(position: Int) : Long
    fun getItemCount() : Int
}
